package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** What a client may do in a project; the host and its controller may write files, a guest once granted. */
class ClientPermissionManager private constructor(private val session: ClientProjectSession) {
  @Volatile var fileWriteGranted = false

  fun hasFileWriteAccess(): Boolean = session.isOwner || session.type == ClientKind.CONTROLLER || fileWriteGranted

  companion object {
    private val managers = ConcurrentHashMap<ClientProjectSession, ClientPermissionManager>()

    fun getInstance(session: ClientProjectSession): ClientPermissionManager = managers.getOrPut(session) {
      ClientPermissionManager(session).also { Disposer.register(session) { managers.remove(session) } }
    }
  }
}
