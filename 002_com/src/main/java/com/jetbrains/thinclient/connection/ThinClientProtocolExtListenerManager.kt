package com.jetbrains.thinclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** The listeners of a client session's protocol extensions, named [name], for as long as [lifetime] lives. */
class ThinClientProtocolExtListenerManager(val lifetime: Lifetime, val appSession: ClientAppSession, val protocol: Protocol, val name: String)
