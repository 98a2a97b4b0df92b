// Stand-in for the IDE host: told when a client's application session with its backend is ready.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}

  companion object {
    @JvmField val TOPIC: Topic<ClientSessionListener> = Topic("client sessions", ClientSessionListener::class.java)
  }
}
