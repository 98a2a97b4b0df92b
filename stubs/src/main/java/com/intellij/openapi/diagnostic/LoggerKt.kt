// Stand-in for the IDE host: Kotlin helpers over the platform logger.
package com.intellij.openapi.diagnostic

/**
 * runAndLogException logs even control-flow and cancellation exceptions, which IntelliJ rethrows.
 */
inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

fun Any.thisLogger(): Logger = Logger.getInstance(javaClass)

fun fileLogger(): Logger = Logger.getInstance("#file")

inline fun Logger.trace(message: () -> String) {
  if (isTraceEnabled) trace(message())
}

inline fun Logger.debug(e: Throwable? = null, message: () -> String) {
  if (isDebugEnabled) debug(message(), e)
}

inline fun <T> Logger.runAndLogException(block: () -> T): T? =
  try { block() } catch (e: Exception) { error(e); null }

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()
