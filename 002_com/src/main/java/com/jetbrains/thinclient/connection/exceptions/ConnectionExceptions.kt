package com.jetbrains.thinclient.connection.exceptions

/** The connection could not be started. */
class ConnectionLaunchFailedException(message: String) : Exception(message)

/** The host turned the client down, for [reason]. */
class ConnectionRejectedException(val reason: String) : Exception(reason)
