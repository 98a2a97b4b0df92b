/*
 * Carries a message and an optional cause; as an Error, it is not caught by Exception handlers.
 */
package com.intellij.platform.split.connection.network.turn

class TurnError(message: String?, cause: Throwable? = null) : Error(message, cause)
