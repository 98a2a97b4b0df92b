/*
 * Hands a success response to the TurnClient so it activates the allocation, then returns the
 * message unchanged. The companion holds an XOR string rebuilder with its own key.
 */
package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

internal class AllocateWithAuthTurnRequest(private val turnClient: TurnClient) {

  suspend fun invoke(message: Message): Message {
    turnClient.activateAllocationFromSuccessResponse(message)
    return message
  }

  private fun unwrapException(e: IllegalStateException): IllegalStateException {
    return e
  }

  companion object {
    private val illegalStateMessage: String = "".decodeIllegalStateMessage(52)

    internal fun String.decodeIllegalStateMessage(keyCount: Int): String {
      val line = this.toCharArray()
      for (index in line.indices) {
        // XOR is its own inverse, so running the output through again with the same keyCount gives
        // back the input.
        line[index] = line[index].toInt().xor(keyCount).xor(
          when (index % 7) {
            0 -> 36
            1 -> 127
            2 -> 27
            3 -> 26
            4 -> 79
            5 -> 31
            else -> 93
          }
        ).toChar()
      }
      return String(line).intern()
    }
  }
}
