package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap

/** The services of one client session, created on first use. */
abstract class RemoteSessionBase(final override val clientId: ClientId, final override val type: ClientKind) : ClientSession, ComponentManagerEx {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  override suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T =
    serviceClass.cast(services[serviceClass] ?: com.intellij.openapi.components.ServiceRegistry.get(this, serviceClass).let { services.putIfAbsent(serviceClass, it) ?: it })

  override fun <T : Any> getService(serviceClass: Class<T>): T? = serviceClass.cast(services[serviceClass])

  fun <T : Any> registerService(serviceClass: Class<T>, instance: T) {
    services[serviceClass] = instance
  }

  /** Services are created when they are registered, so there is nothing left to load ahead. */
  fun preloadServices(scope: CoroutineScope) {}
}

/** A connected client, application-wide. */
class RemoteAppSessionImpl(clientId: ClientId, type: ClientKind = ClientKind.CONTROLLER) : RemoteSessionBase(clientId, type), ClientAppSession {
  override val projectSessions: MutableList<ClientProjectSession> = java.util.concurrent.CopyOnWriteArrayList()
}

/** A connected client in one open project. */
class RemoteProjectSessionImpl(override val appSession: RemoteAppSessionImpl, override val project: Project)
  : RemoteSessionBase(appSession.clientId, appSession.type), ClientProjectSession {
  init {
    appSession.projectSessions.add(this)
  }
}

/** Told as a client's project session is set up, in this order. */
interface RemoteClientSessionListener {
  fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) {}
  fun initProjectSession(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) {}
  fun startProjectSession(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl, solution: Solution) {}
}
