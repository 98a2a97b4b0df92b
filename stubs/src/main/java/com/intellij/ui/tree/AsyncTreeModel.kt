// Stand-in for the IDE host: a tree model that shows another one (here read at once, on the caller's thread).
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

class AsyncTreeModel(private val model: TreeModel, showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  /** Walks the model with [visitor]; the promise gets the path where it interrupts, or null. */
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath> =
    AsyncPromise<TreePath>().also { promise -> runCatching { model.walk(visitor) }.fold({ promise.setResult(it as TreePath) }, promise::setError) }
}
