// Stand-in for the IDE host: a remote call whose other side is the handler set on it.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.CancellationException

class RdCall<TReq, TRes> {
  private var handler: ((TReq) -> TRes)? = null

  /** Sets the answering side. */
  fun set(handler: (TReq) -> TRes) {
    this.handler = handler
  }

  private fun call(request: TReq): RdTaskResult<TRes> {
    val handler = handler ?: return RdTaskResult.Fault(IllegalStateException("no handler for the call"))
    return try {
      RdTaskResult.Success(handler(request))
    }
    catch (e: CancellationException) {
      RdTaskResult.Cancelled()
    }
    catch (e: Throwable) {
      RdTaskResult.Fault(e)
    }
  }

  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq, onResult: (RdTaskResult<TRes>) -> Unit) {
    val result = call(request)
    scheduler.queue { if (lifetime.isAlive) onResult(result) }
  }

  suspend fun startSuspending(request: TReq): TRes = when (val result = call(request)) {
    is RdTaskResult.Success -> result.value
    is RdTaskResult.Cancelled -> throw CancellationException("call cancelled")
    is RdTaskResult.Fault -> throw result.error
  }
}
