// Stand-in for the IDE host: the frontend's session with the backend, kept in the application's user data.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Key

val frontendSessionKey: Key<ClientAppSession> = Key.create("frontend.session")

fun Application.getFrontendSessionOrNull(): ClientAppSession? = getUserData(frontendSessionKey)

/** The frontend's session for one open project, with the protocol that carries its models. */
class FrontendProjectSession(val project: com.intellij.openapi.project.Project, val protocol: com.jetbrains.rd.framework.IProtocol)

private val projectSessions = java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.project.Project, FrontendProjectSession>()

fun registerFrontendProjectSession(session: FrontendProjectSession) {
  projectSessions[session.project] = session
}

val com.intellij.openapi.project.Project.frontendProjectSession: FrontendProjectSession
  get() = projectSessions[this] ?: error("no frontend session for project $name")

val FrontendProjectSession.protocolModel: com.jetbrains.rd.framework.IProtocol get() = protocol
