// Stand-in for the IDE host: the frontend's session with the backend, kept in the application's user data.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Key

val frontendSessionKey: Key<ClientAppSession> = Key.create("frontend.session")

fun Application.getFrontendSessionOrNull(): ClientAppSession? = getUserData(frontendSessionKey)
