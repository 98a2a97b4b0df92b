package com.jetbrains.thinclient.connection.exceptions

import com.intellij.platform.split.connection.impl.exceptions.FatalConnectionException

/** The connection could not be started: the client's session ends with it. */
class ConnectionLaunchFailedException(message: String) : FatalConnectionException(message)

/** The host turned the client down, for [reason]. */
class ConnectionRejectedException(val reason: String) : Exception(reason)
