/*
 * Keeps one patch engine per client app session, created on first request and removed when the
 * session is disposed.
 */
package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.requests.RdPatchEngine
import java.util.concurrent.ConcurrentHashMap

private val engines = ConcurrentHashMap<ClientAppSession, RdPatchEngine>()

/** The patch engine of a client session. */
fun getEngine(session: ClientAppSession): RdPatchEngine = engines.getOrPut(session) {
  Disposer.register(session) { engines.remove(session) }
  RdPatchEngine()
}
