package com.jetbrains.thinclient.connection.services

import com.jetbrains.thinclient.connection.ClientSession2
import com.jetbrains.thinclient.connection.status.ConnectionStatus

/** The client's connection as a whole: its state, as the status widgets show it, and the session it runs, if any. */
object ConnectionServices {
  val instance: ConnectionServices get() = this

  val connectionState: ConnectionStatus = ConnectionStatus()

  @Volatile var currentSession: ClientSession2? = null

  fun session(): ClientSession2 = currentSession ?: error("no session")
}
