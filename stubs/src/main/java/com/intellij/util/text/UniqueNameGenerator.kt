// Stand-in for the IDE host: a generator of names not handed out before.
package com.intellij.util.text

class UniqueNameGenerator {
  private val used = HashSet<String>()

  fun generateUniqueName(name: String): String {
    var candidate = name
    var i = 1
    while (!used.add(candidate)) candidate = name + i++
    return candidate
  }
}
