// Stand-in for the IDE host: fleet's logger over the platform logger.
package fleet.util.logging

import com.intellij.openapi.diagnostic.Logger
import kotlin.reflect.KClass

class KLogger(@PublishedApi internal val logger: Logger) {
  val isTraceEnabled: Boolean get() = logger.isTraceEnabled
  val isWarnEnabled: Boolean get() = true

  inline fun trace(message: () -> Any?) {
    if (isTraceEnabled) logger.trace(message().toString())
  }

  inline fun warn(t: Throwable?, message: () -> Any?) = logger.warn(message().toString(), t)
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(Logger.getInstance(owner.java))
}
