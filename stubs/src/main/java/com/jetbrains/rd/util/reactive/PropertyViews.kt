// Stand-in for the IDE host: a property's values as a flow, and a view of each value for as long as it holds.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T> IPropertyView<T>.asFlow(): Flow<T> = callbackFlow {
  val lifetime = LifetimeDefinition()
  advise(lifetime) { trySend(it) }
  awaitClose { lifetime.terminate() }
}

fun <T> IPropertyView<T>.view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var current: LifetimeDefinition? = null
  advise(lifetime) { value ->
    current?.terminate()
    current = lifetime.createNested().also { handler(it, value) }
  }
}
