package com.jetbrains.thinclient.connection

/** Whether the client's connection has ended: not yet, restarting, or for good. */
enum class ConnectionState {
  NOT_TERMINATED,
  RESTARTING,
  TERMINATED,
}
