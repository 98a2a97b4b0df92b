/*
 * Updates the TurnClient's channel table from a channel-bind response. The entry keyed by this
 * channel number and peer is fetched or created, marked ACTIVE, and given a lifetime starting now.
 * The incoming message is passed back unchanged.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import java.net.InetSocketAddress
import org.ice4j.TransportAddress
import org.ice4j.message.Message

internal class ChannelBindWithNonceRequest(
  private val turnClient: TurnClient,
  private val channelNumber: Char,
  private val peerAddress: TransportAddress,
) {
  suspend fun invoke(message: Message): Message {
    // The peer address goes in as the InetSocketAddress that TransportAddress already is.
    val channelInfo = turnClient.getOrPutChannelInfo(channelNumber, peerAddress as InetSocketAddress)
    channelInfo.state.set(ChannelState.ACTIVE)
    // This runs after the state change, so the entry's lifetime restarts from the moment it is
    // marked ACTIVE.
    channelInfo.updateChannelLifetimeFromNow()
    return message
  }

  private fun unwrapException(e: IllegalStateException): IllegalStateException {
    return e
  }

  companion object {
    private val illegalStateMessage: String = "".decodeIllegalStateMessage(93)

    internal fun String.decodeIllegalStateMessage(keyCount: Int): String {
      val line = this.toCharArray()
      // Every character is XORed with keyCount and then with one of seven constants picked by
      // index % 7.
      for (index in line.indices) {
        line[index] = line[index].toInt().xor(keyCount).xor(
          when (index % 7) {
            0 -> 85
            1 -> 75
            2 -> 91
            3 -> 67
            4 -> 99
            5 -> 118
            else -> 39
          }
        ).toChar()
      }
      return String(line).intern()
    }
  }
}
