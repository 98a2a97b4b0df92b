// Stand-in for the IDE host: walking trees given a way to get children or parents.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** The nodes under [root] (not [root] itself), depth first. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    for (child in children(root)) {
      yield(child)
      yieldAll(descendantsDfs(child, children))
    }
  }

  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
