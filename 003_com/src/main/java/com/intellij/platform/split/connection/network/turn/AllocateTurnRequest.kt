/*
 * Handles a TURN allocate success response by having the TurnClient activate the allocation from
 * it, then returns that same message. The companion rebuilds a string by XOR over its characters.
 */
package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

internal class AllocateTurnRequest(private val turnClient: TurnClient) {

  suspend fun invoke(message: Message): Message {
    turnClient.activateAllocationFromSuccessResponse(message)
    return message
  }

  private fun unwrapException(e: IllegalStateException): IllegalStateException {
    return e
  }

  companion object {
    private val illegalStateMessage: String = "".decodeIllegalStateMessage(86)

    internal fun String.decodeIllegalStateMessage(keyCount: Int): String {
      val line = this.toCharArray()
      // Each character is XORed with keyCount and with a constant picked by index % 7, so the
      // constants repeat every seven characters.
      for (index in line.indices) {
        line[index] = line[index].toInt().xor(keyCount).xor(
          when (index % 7) {
            0 -> 102
            1 -> 123
            2 -> 23
            3 -> 81
            4 -> 105
            5 -> 119
            else -> 78
          }
        ).toChar()
      }
      return String(line).intern()
    }
  }
}
