package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.command.ActionCommand
import com.jetbrains.thinclient.command.Command
import com.jetbrains.thinclient.command.ConnectionSuccess
import com.jetbrains.thinclient.command.ExecuteCommand
import com.jetbrains.thinclient.command.ThinClientSession
import com.jetbrains.thinclient.connection.services.ConnectionServices
import com.jetbrains.thinclient.link.ConnectionFlowArguments

/** Decides what a followed link leads to, and sets up a new session for it. */
class ConnectionFlow {
  /** This client's build, as a link's `build` parameter names it. */
  val clientBuild: String = ConnectionFlow::class.java.`package`?.implementationVersion ?: "SNAPSHOT"

  suspend fun connect(arguments: ConnectionFlowArguments): Command {
    val link = arguments.link
    val build = link.query?.split('&')?.firstOrNull { it.startsWith("build=") }?.substringAfter('=')
    val command = when {
      ConnectionServices.instance.currentSession != null -> ConnectionSuccess(link)
      link.host == null -> ActionCommand(link)
      build != null && build != clientBuild -> ExecuteCommand(build, clientBuild)
      else -> ThinClientSession(arguments.userName, link)
    }
    command.execute()
    return command
  }

  companion object {
    val instance: ConnectionFlow = ConnectionFlow()
  }
}
