/*
 * Reacts to a create-permission response by having the TurnClient update its permissions for the
 * stored peer address, then returns the message as it came. The companion holds an XOR string
 * rebuilder.
 */
package com.intellij.platform.split.connection.network.turn

import org.ice4j.TransportAddress
import org.ice4j.message.Message

internal class CreatePermissionRequest(
  private val turnClient: TurnClient,
  private val transportPeerAddress: TransportAddress,
) {

  suspend fun invoke(message: Message): Message {
    // The peer comes from the constructor, not from the message, so the response contents do not
    // affect which peer is updated.
    turnClient.updatePeerPermissions(transportPeerAddress)
    return message
  }

  private fun unwrapException(e: IllegalStateException): IllegalStateException {
    return e
  }

  companion object {
    private val illegalStateMessage: String = "".decodeIllegalStateMessage(92)

    internal fun String.decodeIllegalStateMessage(keyCount: Int): String {
      val line = this.toCharArray()
      for (index in line.indices) {
        // Each character is XORed with keyCount and a constant chosen by index % 7.
        line[index] = line[index].toInt().xor(keyCount).xor(
          when (index % 7) {
            0 -> 124
            1 -> 49
            2 -> 38
            3 -> 27
            4 -> 80
            5 -> 21
            else -> 97
          }
        ).toChar()
      }
      return String(line).intern()
    }
  }
}
