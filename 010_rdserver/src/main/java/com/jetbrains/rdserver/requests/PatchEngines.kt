package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.requests.RdPatchEngine
import java.util.concurrent.ConcurrentHashMap

private val engines = ConcurrentHashMap<ClientAppSession, RdPatchEngine>()

/** The patch engine of a client session. */
fun getEngine(session: ClientAppSession): RdPatchEngine = engines.computeIfAbsent(session) { RdPatchEngine() }
