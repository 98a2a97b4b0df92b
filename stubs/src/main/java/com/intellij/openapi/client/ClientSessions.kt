// Stand-in for the IDE host: the sessions of connected clients, per application and per project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project

enum class ClientKind { LOCAL, CONTROLLER, GUEST, REMOTE, FRONTEND, OWNER, ALL }

/** A client's session; the host disposes it when the client leaves. */
interface ClientSession : com.intellij.openapi.Disposable {
  val clientId: ClientId
  val type: ClientKind
  val isLocal: Boolean get() = type == ClientKind.LOCAL
  val isOwner: Boolean get() = type == ClientKind.LOCAL || type == ClientKind.OWNER
  val isRemote: Boolean get() = !isOwner
  val isController: Boolean get() = type == ClientKind.CONTROLLER
  val isGuest: Boolean get() = type == ClientKind.GUEST
  val name: String get() = clientId.value
  val isDisposed: Boolean get() = com.intellij.openapi.util.Disposer.isDisposed(this)
  override fun dispose() {}
  fun <T : Any> getService(serviceClass: Class<T>): T?
}

interface ClientAppSession : ClientSession {
  val projectSessions: List<ClientProjectSession> get() = emptyList()
}

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
}

/** The sessions of the clients that are connected now. */
object ClientSessionsManager {
  private val sessions = java.util.concurrent.CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic fun register(session: ClientAppSession) { sessions.add(session) }
  @JvmStatic fun unregister(session: ClientAppSession) { sessions.remove(session) }

  /** Registers [session] until [disposable] is disposed, which disposes the session; a project session joins its application session. */
  fun registerSession(disposable: com.intellij.openapi.Disposable, session: ClientSession) {
    com.intellij.openapi.util.Disposer.register(disposable, session)
    if (session !is ClientAppSession) return
    ClientSessionsManager.register(session)
    com.intellij.openapi.util.Disposer.register(disposable) { ClientSessionsManager.unregister(session) }
  }
  @JvmStatic fun getAppSession(clientId: ClientId): ClientAppSession? = sessions.firstOrNull { it.clientId == clientId }
  @JvmStatic fun getAppSessions(kind: ClientKind = ClientKind.ALL): List<ClientAppSession> = sessions.filter { it.matches(kind) }
  @JvmStatic fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> =
    sessions.flatMap { it.projectSessions }.filter { it.project == project && it.matches(kind) }

  /** The project session of [clientId]; the local client always has one. */
  @JvmStatic fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? =
    sessions.flatMap { it.projectSessions }.firstOrNull { it.project == project && it.clientId == clientId }
    ?: if (clientId == ClientId.localId) localProjectSessions.getOrPut(project) { LocalProjectSession(project) } else null

  private val localProjectSessions = java.util.concurrent.ConcurrentHashMap<Project, ClientProjectSession>()

  private class LocalProjectSession(override val project: Project) : ClientProjectSession {
    override val clientId = ClientId.localId
    override val type = ClientKind.LOCAL
    override val appSession: ClientAppSession get() = ClientSessionsUtil.getCurrentSession(com.intellij.util.application)
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }

  private fun ClientSession.matches(kind: ClientKind) = when (kind) {
    ClientKind.ALL -> true
    ClientKind.REMOTE -> isRemote
    else -> type == kind
  }
}

object ClientSessionsUtil {
  private val local = object : ClientAppSession {
    override val clientId = ClientId.localId
    override val type = ClientKind.LOCAL
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }

  /** The session of the client whose code runs on this thread; the local one outside any client. */
  @JvmStatic fun getCurrentSession(application: com.intellij.openapi.application.Application): ClientAppSession =
    ClientSessionsManager.getAppSessions().firstOrNull { it.clientId == ClientId.current } ?: local
}
