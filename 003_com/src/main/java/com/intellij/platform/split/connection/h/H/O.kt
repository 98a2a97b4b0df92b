package com.intellij.platform.split.connection.h.H

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.h.h.a.b
import com.intellij.platform.split.connection.wire.ClientWireRegistry
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/**
 * A client's handshake over a new transport: it sends its id and whether [registry] knows it already (a reconnection),
 * as `int length, id (UTF-8), byte reconnect`; the host answers one byte, 1 to accept.
 */
object O {
  /** [u] when the host accepts, [i] when it declines, `null` when no transport or no answer came. */
  suspend fun H(clientId: ClientId, registry: ClientWireRegistry, connection: b): HandshakeAnswer? {
    val channel = connection.transport()?.getTransport() ?: return null
    val id = clientId.value.toByteArray()
    val request = ByteBuffer.allocate(4 + id.size + 1).putInt(id.size).put(id).put(if (registry.containsClient(clientId)) 1 else 0).flip()
    return runInterruptible(Dispatchers.IO) {
      while (request.hasRemaining()) channel.write(request)
      val answer = ByteBuffer.allocate(1)
      if (channel.read(answer) < 0) null else if (answer.get(0) == 1.toByte()) u else i
    }
  }
}

sealed class HandshakeAnswer

/** The host accepted the client. */
object u : HandshakeAnswer()

/** The host declined the client. */
object i : HandshakeAnswer()
