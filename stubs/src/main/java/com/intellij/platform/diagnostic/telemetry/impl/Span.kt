// Stand-in for the IDE host: runs a block inside an OpenTelemetry span of the platform's tracer.
package com.intellij.platform.diagnostic.telemetry.impl

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> span(name: String, action: suspend CoroutineScope.() -> T): T {
  val span = GlobalOpenTelemetry.getTracer("platform").spanBuilder(name).startSpan()
  try {
    return coroutineScope(action)
  }
  catch (e: Throwable) {
    span.setStatus(StatusCode.ERROR)
    throw e
  }
  finally {
    span.end()
  }
}
