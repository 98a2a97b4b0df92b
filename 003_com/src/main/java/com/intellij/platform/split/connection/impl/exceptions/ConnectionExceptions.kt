package com.intellij.platform.split.connection.impl.exceptions

/** A connection failure that ends the client's session. */
open class FatalConnectionException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** A connection failure after which the client starts over. */
class RecoverableConnectionException(message: String?, cause: Throwable? = null) : Exception(message, cause)
