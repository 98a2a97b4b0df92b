/*
 * Keeps one protocol per client id in a shared map. The first lookup for an id creates the
 * protocol, and later lookups from any session with that id reuse it.
 */
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.ConcurrentHashMap

private val protocols = ConcurrentHashMap<String, IProtocol>()

/** The protocol of the client that [this] session belongs to. */
fun ClientSession.getProtocol(): IProtocol = protocols.computeIfAbsent(clientId.value) { IProtocol(it) }

@get:JvmName("protocolOf")
val ClientSession.protocol: IProtocol get() = getProtocol()

fun ClientSession.getProtocolModel(): IProtocol = getProtocol()
