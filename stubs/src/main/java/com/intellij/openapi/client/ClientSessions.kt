// Stand-in for the IDE host: the sessions of connected clients, per application and per project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project

enum class ClientKind { LOCAL, CONTROLLER, GUEST, REMOTE, FRONTEND, OWNER, ALL }

interface ClientSession {
  val clientId: ClientId
  val type: ClientKind
  val isLocal: Boolean get() = type == ClientKind.LOCAL
  val isDisposed: Boolean get() = false
  fun <T : Any> getService(serviceClass: Class<T>): T?
}

interface ClientAppSession : ClientSession {
  val projectSessions: List<ClientProjectSession> get() = emptyList()
}

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
}
