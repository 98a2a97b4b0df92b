// Stand-in for the IDE host: the platform's telemetry, handing out OpenTelemetry tracers (no-op unless an SDK is installed globally).
package com.intellij.platform.diagnostic.telemetry

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Tracer

/** A named area of telemetry. */
open class Scope(val name: String)

object TelemetryManager {
  @JvmStatic fun getTracer(scope: Scope): Tracer = GlobalOpenTelemetry.getTracer(scope.name)
}
