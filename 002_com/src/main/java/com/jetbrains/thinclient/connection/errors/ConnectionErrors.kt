package com.jetbrains.thinclient.connection.errors

/** A connection attempt that failed in a way trying again does not mend. */
class NonRetriableConnectionException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** A reconnection attempt that failed; the next one may succeed. */
class ReconnectFailedException(message: String) : Exception(message)
