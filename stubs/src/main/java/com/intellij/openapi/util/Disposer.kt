// Stand-in for the IDE host: the tree of disposables: disposing a parent disposes its children first.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.Collections
import java.util.WeakHashMap

object Disposer {
  private val children = WeakHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = Collections.newSetFromMap(WeakHashMap<Disposable, Boolean>())

  @JvmStatic fun newDisposable(): Disposable = object : Disposable { override fun dispose() {} }

  @JvmStatic @Synchronized fun register(parent: Disposable, child: Disposable) {
    // Registering under a parent that is already disposed disposes the child at once here; the
    // platform Disposer throws instead.
    if (parent in disposed) dispose(child) else children.getOrPut(parent) { ArrayList() }.add(child)
  }

  @JvmStatic fun dispose(disposable: Disposable) {
    val toDispose = synchronized(this) {
      if (!disposed.add(disposable)) return
      children.remove(disposable).orEmpty()
    }
    toDispose.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }

  @JvmStatic @Synchronized fun isDisposed(disposable: Disposable): Boolean = disposable in disposed
}
