// Stand-in for the IDE host: a protocol call; the answering side sets a handler, the asking side starts it.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.future.await
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletionException

class RdCall<Req, Res> {
  private var handler: ((Lifetime, Req) -> RdTask<Res>)? = null

  fun set(handler: (Lifetime, Req) -> RdTask<Res>) {
    this.handler = handler
  }

  /** Sets a handler that runs on [handlerScheduler] (on the caller's thread without one). */
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, Req) -> RdTask<Res>) {
    if (handlerScheduler == null) return set(handler)
    set { lifetime, request ->
      RdTask<Res>().also { task ->
        handlerScheduler.queue {
          try {
            handler(lifetime, request).result.whenComplete { value, error ->
              if (error != null) task.result.completeExceptionally(error) else task.result.complete(value)
            }
          } catch (e: Throwable) { task.result.completeExceptionally(e) }
        }
      }
    }
  }

  /** Sets a handler that answers at once. */
  fun set(handler: (Req) -> Res) = set { _, request -> RdTask.fromResult(handler(request)) }

  fun start(lifetime: Lifetime, request: Req): RdTask<Res> =
    (handler ?: error("no handler for the call")).invoke(lifetime, request)

  /** Starts the call and hands its outcome to [onResult] on [scheduler], while [lifetime] lives. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: Req, onResult: (RdTaskResult<Res>) -> Unit) {
    val task = try { start(lifetime, request) } catch (e: Throwable) { RdTask<Res>().also { it.result.completeExceptionally(e) } }
    task.result.whenComplete { value, error ->
      val outcome: RdTaskResult<Res> = when (val cause = (error as? CompletionException)?.cause ?: error) {
        null -> RdTaskResult.Success(value)
        is CancellationException -> RdTaskResult.Cancelled()
        else -> RdTaskResult.Fault(cause)
      }
      scheduler.queue { if (lifetime.isAlive) onResult(outcome) }
    }
  }

  suspend fun startSuspending(request: Req): Res = startSuspending(Lifetime.Eternal, request)

  suspend fun startSuspending(lifetime: Lifetime, request: Req): Res = start(lifetime, request).result.await()
}

/** Starts the call and hands a successful answer to [onSuccess] (on the thread that completes it). */
fun <Req, Res> RdCall<Req, Res>.startAndAdviseSuccess(request: Req, onSuccess: (Res) -> Unit) {
  start(Lifetime.Eternal, request).result.thenAccept(onSuccess)
}
