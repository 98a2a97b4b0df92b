package com.intellij.platform.split.connection

/** The kind of channel a client connection runs over. */
enum class TransportType { Direct, Relay, Turn }
