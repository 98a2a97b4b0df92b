/*
 * Runs a coroutine loop that, while a lifetime lasts, periodically refreshes a TURN client's
 * allocation and re-binds its channels, and fetches each of its log messages from a table of
 * XOR-encoded strings. keepAliveLoop passes decodeString an index argument and a key argument, and
 * both are combined with the low 32 bits of one fixed key. decodeString decodes an entry of
 * encryptedStrings the first time it is asked for and caches it in decryptedStrings, so the two
 * arrays share the same 14 slots. encryptedStrings is built once, at initialization, from two
 * parts of chunked data.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress

/**
 * Background loop that keeps the TURN allocation and its channel bindings alive.
 *
 * While [lifetime] is alive, the loop waits [refreshDelay], then refreshes the active
 * allocation and re-binds every channel whose refresh is required.
 */
internal suspend fun com.intellij.platform.split.connection.network.turn.TurnClient.keepAliveLoop(lifetime: Lifetime, refreshDelay: Long) {
    // Only the low 32 bits of this value are used, through toInt, as the keyLow argument of every
    // decodeString call.
    val decodeKey = 45230005159903L

    try {
        isKeepAliveThreadRunning.set(true)
        TurnClient.logger.info(decodeString(-295431780 - -16755, -295431780 - 3760, decodeKey.toInt()))

        while (lifetime.isAlive) {
            // The delay comes before the work, so the first refresh happens one refreshDelay after
            // start. Cancelling the coroutine during the delay throws CancellationException, which
            // the outer catch handles.
            delay(refreshDelay)

            TurnClient.logger.debug { decodeString(-295431780 - -16754, 295431780 - 20102, decodeKey.toInt()) }

            val allocation = getActiveAllocationOrNull()
            TurnClient.logger.debug { decodeString(-295431780 - -16753, 295431780 + 3399, decodeKey.toInt()) + allocation?.relayedAddress }

            // With no active allocation there is nothing to refresh, so the loop just waits for
            // the next round.
            if (allocation == null) {
                TurnClient.logger.info(decodeString(-295431780 - -16752, 295431780 - 9825, decodeKey.toInt()))
                continue
            }

            if (allocation.lifetime.isNotAlive) {
                TurnClient.logger.info(decodeString(-295431780 - -16751, 295431780 - 1828, decodeKey.toInt()))
                continue
            }

            try {
                // The allocation is refreshed only when it reports that a refresh is needed, but
                // the channel pass below runs on every round.
                if (allocation.isRefreshRequired) {
                    refreshAllocation()
                }

                TurnClient.logger.debug { decodeString(-295431780 - -16750, -295431780 - -1157, decodeKey.toInt()) }

                socket.peersByChannel.values.forEach { channel ->
                    if (channel.isRefreshRequired) {
                        // Each channel is re-bound under its existing number to its peer address,
                        // always over UDP.
                        channelBind(channel.channelNumber, TransportAddress(channel.peerAddress, Transport.UDP))
                    }
                }
            }
            catch (e: TurnError) {
                TurnClient.logger.error(decodeString(-295431780 - -16748, -295431780 - -1849, decodeKey.toInt()) + e.message, e)
            }
            catch (e: Throwable) {
                TurnClient.logger.error(decodeString(-295431780 - -16747, -295431780 - -1289, decodeKey.toInt()) + e.message, e)
            }
        }

        TurnClient.logger.info(decodeString(-295431780 - -16746, 295431780 + 3038, decodeKey.toInt()))
    }
    catch (e: InterruptedException) {
        TurnClient.logger.info(decodeString(-295431780 - -16745, 295431780 - 9558, decodeKey.toInt()))
    }
    catch (e: CancellationException) {
        TurnClient.logger.info(decodeString(-295431780 - -16744, 295431780 - 13835, decodeKey.toInt()))
    }
    catch (e: Throwable) {
        TurnClient.logger.error(decodeString(-295431780 - -16743, 295431780 - 12824, decodeKey.toInt()) + e.message, e)
    }
}

//region String deobfuscation

private val SHIFTS: IntArray = intArrayOf(
  92, 163, 87, 15, 75, 66, 174, 98, 114, 172, 105, 64, 168, 159, 94, 207,
  117, 232, 32, 224, 73, 205, 91, 55, 212, 177, 135, 182, 249, 82, 31, 181,
  200, 140, 78, 209, 248, 35, 108, 149, 40, 229, 128, 111, 136, 18, 110, 222,
  197, 12, 170, 188, 26, 214, 61, 217, 122, 129, 115, 194, 138, 85, 184, 36,
  39, 143, 23, 107, 99, 21, 53, 176, 152, 133, 254, 235, 69, 131, 161, 88,
  51, 93, 83, 169, 175, 8, 47, 130, 4, 253, 144, 216, 112, 187, 29, 240,
  97, 126, 142, 79, 72, 150, 60, 208, 237, 186, 24, 166, 54, 228, 204, 67,
  109, 9, 127, 5, 193, 189, 56, 70, 13, 46, 230, 17, 106, 44, 252, 96,
  33, 147, 243, 80, 118, 148, 247, 65, 104, 0, 74, 201, 102, 10, 50, 227,
  221, 76, 185, 213, 90, 101, 164, 14, 124, 183, 145, 225, 156, 63, 59, 158,
  28, 6, 246, 16, 236, 3, 95, 103, 19, 2, 68, 234, 139, 231, 45, 195,
  196, 220, 77, 27, 242, 25, 137, 251, 113, 239, 89, 160, 173, 125, 199, 58,
  86, 219, 210, 179, 43, 1, 7, 162, 42, 223, 155, 167, 120, 154, 100, 157,
  84, 20, 49, 244, 38, 192, 153, 134, 71, 146, 123, 190, 233, 245, 116, 226,
  151, 30, 132, 81, 141, 202, 11, 165, 121, 238, 62, 241, 203, 215, 191, 250,
  171, 57, 206, 218, 22, 48, 41, 255, 211, 52, 34, 37, 180, 198, 178
)

private val SEVEN_SHIFTS: IntArray = intArrayOf(103, 9, 97, 35, 55, 127, 114)

/**
 * Any byte past the end of SHIFTS falls back to 119.
 */
private fun shiftFor(b: Int): Int {
  return if (b < SHIFTS.size) SHIFTS[b] else 119
}

private val decryptedStrings = arrayOfNulls<String?>(14)

private fun decodeString(n: Int, m: Int, keyLow: Int): String {
  // The 0xffff mask keeps only the low 16 bits of the index. For example, a combined value of
  // 0x10003 gives index 3.
  val idx: Int = (n xor keyLow xor 0x54d0) and 0xffff
  if (encryptedStrings.getOrNull(idx) == null) return "" // entry left out of this copy
  if (decryptedStrings[idx] == null) {
    val ca: CharArray = encryptedStrings[idx]!!.toCharArray()
    // The first encoded char chooses the shift that is subtracted from both key bytes.
    val shift: Int = shiftFor(ca[0].code and 0xff)
    val kv: Int = m xor keyLow
    // The result wraps into 0..255. For example, a low byte of 10 with a shift of 30 gives -20,
    // which becomes 236.
    var xl: Int = ((kv shr 0) and 0xff) - shift
    if (xl < 0) xl += 256
    var xh: Int = (kv and 0xffff) ushr 8
    xh -= shift
    if (xh < 0) xh += 256
    for (i in ca.indices) {
      // Even positions use the low key byte and odd positions use the high one. Each key then
      // changes according to the char it just decoded.
      if (i % 2 == 0) {
        ca[i] = (ca[i].code xor xl).toChar()
        // The key is rotated and XOR-ed with the decoded char. For example, with xl = 1, the shift
        // right by 3 gives 0 and the shift left by 5 gives 0x20, so the next key is 0x20 XOR the
        // char, masked to one byte.
        val nxl: Int = ((xl shr 3) or (xl shl 5)) xor ca[i].code
        xl = nxl and 0xff
      }
      else {
        ca[i] = (ca[i].code xor xh).toChar()
        val nxh: Int = ((xh shr 3) or (xh shl 5)) xor ca[i].code
        xh = nxh and 0xff
      }
    }
    // The result is cached, so each slot is decoded at most once.
    decryptedStrings[idx] = String(ca).intern()
  }
  return decryptedStrings[idx]!!
}

// The data comes in two parts. The first chunk of each part has a fixed length, every
// following chunk is preceded by a char holding its length. Each chunk is XOR-ed with
// the part's pad and SEVEN_SHIFTS.
private val encryptedStrings: Array<String?> = run {
  val data: Array<String?> = arrayOfNulls<String?>(14)
  var idx: Int = 0
  var source: String = ""
  var len: Int = source.length
  var chunkLength: Int = 56
  var pos: Int = -1
  var pad: Int = 60
  var secondPart: Boolean = false
  while (true) {
    // The pre-increment steps past the length char that came before the chunk. For the first
    // chunk, it moves from -1 to 0.
    pos++
    if (source.isEmpty()) break // the encoded data is left out of this copy
    val ca: CharArray = source.substring(pos, pos + chunkLength).toCharArray()
    var i: Int = 0
    do {
      // The mask cycles through SEVEN_SHIFTS by position modulo 7.
      ca[i] = (ca[i].code xor (pad xor SEVEN_SHIFTS[i % 7])).toChar()
      i++
    } while (i < ca.size)
    data[idx++] = String(ca).intern()
    pos += chunkLength
    // If data remains, the char at pos holds the length of the next chunk.
    if (pos < len) {
      chunkLength = source[pos].code
      continue
    }
    // After the second part, building ends. Otherwise the state switches to the second part's
    // fixed length of 61 and its pad of 50.
    if (secondPart) break
    source = ""
    len = source.length
    chunkLength = 61
    pos = -1
    pad = 50
    secondPart = true
  }
  data
}

//endregion
