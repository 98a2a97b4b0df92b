package com.jetbrains.thinclient.connection.termination

/** A task that runs once the connection has ended, and the message it shows for it. */
interface TerminationAware {
  suspend fun runAfterTermination()

  fun getMessage(): String
}
