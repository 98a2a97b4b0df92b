// Stand-in for the IDE host: a disposable that is disposed when a lifetime ends.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable =
  Disposer.newDisposable().also { disposable -> onTermination { Disposer.dispose(disposable) } }

/** A lifetime that ends when this disposable is disposed. */
fun Disposable.defineNestedLifetime(): com.jetbrains.rd.util.lifetime.LifetimeDefinition =
  com.jetbrains.rd.util.lifetime.LifetimeDefinition().also { definition -> Disposer.register(this, Disposable { definition.terminate() }) }
