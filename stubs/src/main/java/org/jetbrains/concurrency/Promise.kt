// Stand-in for the IDE host: a promise of a value, resolved or rejected once; handlers run when it settles.
package org.jetbrains.concurrency

import java.util.function.Consumer

interface Promise<T> {
  val value: T?

  fun onSuccess(handler: Consumer<in T>): Promise<T>
  fun onError(handler: Consumer<in Throwable>): Promise<T>
}

class AsyncPromise<T> : Promise<T> {
  private var result: Result<T>? = null
  private val handlers = ArrayList<(Result<T>) -> Unit>()

  override val value: T? @Synchronized get() = result?.getOrNull()

  fun setResult(value: T) = settle(Result.success(value))
  fun setError(error: Throwable) = settle(Result.failure(error))

  private fun settle(outcome: Result<T>) {
    val pending = synchronized(this) {
      if (result != null) return
      result = outcome
      handlers.toList().also { handlers.clear() }
    }
    pending.forEach { it(outcome) }
  }

  private fun whenSettled(handler: (Result<T>) -> Unit): Promise<T> {
    val settled = synchronized(this) { result ?: run { handlers.add(handler); null } }
    if (settled != null) handler(settled)
    return this
  }

  override fun onSuccess(handler: Consumer<in T>) = whenSettled { it.onSuccess(handler::accept) }
  override fun onError(handler: Consumer<in Throwable>) = whenSettled { it.onFailure(handler::accept) }
}

fun <T> resolvedPromise(value: T? = null): Promise<T> = @Suppress("UNCHECKED_CAST") AsyncPromise<T>().also { it.setResult(value as T) }

object Promises {
  @JvmStatic fun <T> cancelledPromise(): Promise<T> = AsyncPromise<T>().also { it.setError(java.util.concurrent.CancellationException()) }
}
