package com.intellij.platform.split.connection.H.h

/** A connection failure that trying again does not mend. */
class X(message: String?, cause: Throwable? = null) : Exception(message, cause)
