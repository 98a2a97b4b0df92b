// Stand-in for the IDE host: makes the frontend's application session over a protocol and its default project's session.
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.ServiceRegistry
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.framework.IProtocol
import kotlinx.coroutines.CoroutineScope

class ClientAppSessionImpl(clientId: ClientId, val application: ApplicationImpl, protocol: IProtocol) : FrontendAppSession(clientId, protocol) {
  internal val projects = java.util.concurrent.CopyOnWriteArrayList<ClientProjectSession>()

  override val projectSessions: List<ClientProjectSession> get() = projects

  /** Makes the session's services known to the application (here: the session is the frontend's session). */
  fun registerComponents() {
    application.putUserData(frontendSessionKey, this)
  }

  /** Creates the session's light services ahead of use; here they are created when first asked for. */
  fun preloadServices(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {}
}

fun ClientAppSessionImpl.createDefaultProjectSession(): ClientProjectSession = DefaultProjectSession(this).also { projects.add(it) }

private class DefaultProjectSession(override val appSession: ClientAppSession) : ClientProjectSession {
  override val clientId = appSession.clientId
  override val type = ClientKind.FRONTEND
  override val project: Project = ProjectManager.getInstance().defaultProject
  override fun <T : Any> getService(serviceClass: Class<T>): T? = ServiceRegistry.find(this, serviceClass)
}

fun createAppSession(clientId: ClientId, application: ApplicationImpl, protocol: IProtocol): ClientAppSessionImpl =
  ClientAppSessionImpl(clientId, application, protocol)
