// Stand-in for the IDE host: a frontend's application session with its backend, over one protocol.
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.components.ServiceRegistry
import com.jetbrains.rd.framework.IProtocol

open class FrontendAppSession(override val clientId: ClientId, val protocol: IProtocol) : ClientAppSession {
  override val type = ClientKind.FRONTEND
  override fun <T : Any> getService(serviceClass: Class<T>): T? = ServiceRegistry.find(this, serviceClass)
}

val ClientAppSession.protocol: IProtocol get() = (this as FrontendAppSession).protocol
