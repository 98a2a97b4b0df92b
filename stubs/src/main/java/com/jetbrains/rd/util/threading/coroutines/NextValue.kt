// Stand-in for the IDE host: suspends until a source gives a value that meets a condition (a property's current value counts).
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.ISource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun <T> ISource<T>.nextValue(lifetime: Lifetime = Lifetime.Eternal, condition: (T) -> Boolean = { true }): T {
  val adviseLifetime = LifetimeDefinition(lifetime)
  try {
    return suspendCancellableCoroutine { continuation ->
      advise(adviseLifetime) { value ->
        if (condition(value) && continuation.isActive) {
          continuation.resume(value)
          adviseLifetime.terminate()
        }
      }
    }
  } finally {
    adviseLifetime.terminate()
  }
}
