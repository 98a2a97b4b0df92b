// Stand-in for the IDE host: the protocol framework's logger and its default error logger.
package com.jetbrains.rd.util

interface ILogger {
  fun log(level: String, message: Any?, throwable: Throwable?)
}

fun ILogger.error(message: Any?, throwable: Throwable? = null) = log("ERROR", message, throwable)

object RdDefaultErrorLoggerHolder {
  private val logger = object : ILogger {
    override fun log(level: String, message: Any?, throwable: Throwable?) {
      System.err.println("$level - rd - $message")
      throwable?.printStackTrace()
    }
  }

  fun getDefaultErrorLogger(): ILogger = logger
}
