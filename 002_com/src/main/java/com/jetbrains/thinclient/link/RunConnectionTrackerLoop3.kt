/*
 * Handles a stream of link messages by either retargeting the live connection process, starting a
 * new connection attempt, or cancelling the current process. The two Ref holders carry the last
 * process and the last link across emits, so each message sees the outcome of earlier ones. A new
 * attempt's result type decides between calling loop.terminate() and launching a tracking
 * coroutine in scope. Log texts come from a companion string table that is decoded on first use
 * and cached by slot.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.H.a
import com.jetbrains.thinclient.connection.ConnectionFlow
import com.jetbrains.thinclient.connection.ConnectionSettings
import com.jetbrains.thinclient.command.ActionCommand
import com.jetbrains.thinclient.command.ConnectionSuccess
import com.jetbrains.thinclient.command.ExecuteCommand
import com.jetbrains.thinclient.command.ThinClientSession
import com.jetbrains.thinclient.connection.services.ConnectionServices
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Connection tracker loop that tracks connection events and manages the lifecycle of connections.
 */
internal class RunConnectionTrackerLoop3(
  private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val loop: LinkConnectionLoop,
  private val scope: CoroutineScope,
) : FlowCollector<Message> {

  /**
   * Messages that are neither NewConnection nor Disconnect fall through the when without effect.
   */
  override suspend fun emit(request: Message) {
    when (request) {
      is LinkConnectionLoop.NewConnection -> handleNewConnection(request)
      is LinkConnectionLoop.Disconnect -> handleDisconnect()
    }
  }

  private suspend fun handleNewConnection(request: LinkConnectionLoop.NewConnection) {
    val newLink = request.url
    // URIs are compared with equals, so a null lastLink counts as a change, while repeating the
    // same link skips the call and the update.
    if (lastLink.element != newLink) {
      a.h.H().H(false)
      lastLink.element = newLink
    }

    val process = lastConnection.element

    // If there's an existing connection process, update its endpoint
    if (process != null && process.job.isActive) {
      val endpointFlow = process.urlFlow
      LinkConnectionLoop.logger.info(
        decryptString(-426552801, -426549302, STRING_KEY.toInt()) + endpointFlow.value.uri +
          decryptString(-426552804, 426571257, STRING_KEY.toInt()) + newLink + ""
      )
      // The running tracker was given this same flow when it was launched, so setting its value is
      // how the new endpoint reaches it without a restart.
      endpointFlow.value = ConnectionSettings(newLink)
      return
    }

    // Create new connection
    val args = ConnectionFlowArguments(loop.userName, newLink)
    val delegate = ConnectionFlow.instance.connect(args)

    // ConnectionSuccess, ActionCommand and ExecuteCommand each log and call loop.terminate(); only
    // ThinClientSession leaves a process behind.
    when (delegate) {
      is ConnectionSuccess -> {
        val logger = LinkConnectionLoop.logger
        // Reads the session's connection state as it is at this moment, only for the log line.
        val connectionResult = ConnectionServices.instance.session().connection.state.value
        logger.info(decryptString(-426552803, 426553790, STRING_KEY.toInt()) + connectionResult)
        loop.terminate()
      }
      is ActionCommand -> {
        LinkConnectionLoop.logger.error(decryptString(-426552806, -426566377, STRING_KEY.toInt()) + newLink)
        loop.terminate()
      }
      is ExecuteCommand -> {
        LinkConnectionLoop.logger.error(
          decryptString(-426552805, -426544729, STRING_KEY.toInt()) + delegate.expectedBuild() +
            decryptString(-426552808, 426542351, STRING_KEY.toInt()) + delegate.actualBuild()
        )
        loop.terminate()
      }
      is ThinClientSession -> {
        LinkConnectionLoop.logger.info(decryptString(-426552807, -426557045, STRING_KEY.toInt()))
        val urlFlow = MutableStateFlow(ConnectionSettings(newLink))
        // The job runs in scope, not in emit, so it outlives this call until handleDisconnect
        // cancels it or it finishes.
        lastConnection.element = LinkConnectionLoop.ConnectionProcess(
          urlFlow,
          scope.launch(CoroutineName(decryptString(-426552810, 426545315, STRING_KEY.toInt()))) {
            trackConnection(loop, urlFlow, delegate)
          }
        )
      }
    }
  }

  private suspend fun handleDisconnect() {
    LinkConnectionLoop.logger.info(decryptString(-426552802, 426560688, STRING_KEY.toInt()))
    // Waits for the tracker to finish cancelling before the reference is cleared, so the next
    // NewConnection starts from a settled state.
    lastConnection.element?.job?.cancelAndJoin()
    lastConnection.element = null
  }

  private companion object {
    /**
     * Every caller passes STRING_KEY.toInt(), which keeps only its low 32 bits.
     */
    const val STRING_KEY = 111978813902195L

    // Per-position masks used when unpacking the string table
    val CHUNK_MASK = intArrayOf(18, 42, 69, 40, 119, 3, 42)

    // Maps the first character of an encoded string to its base key
    val SUBSTITUTION = intArrayOf(
      52, 47, 23, 55, 74, 83, 89, 125, 85, 118, 97, 164, 250, 234, 35, 232,
      122, 187, 188, 242, 199, 104, 130, 190, 80, 99, 195, 109, 78, 29, 202, 193,
      200, 25, 222, 241, 113, 17, 147, 60, 95, 167, 65, 75, 70, 79, 21, 186,
      41, 138, 84, 238, 12, 142, 216, 220, 59, 1, 180, 112, 107, 49, 53, 58,
      76, 159, 221, 246, 92, 217, 255, 149, 57, 24, 144, 67, 251, 129, 121, 73,
      174, 218, 204, 210, 87, 28, 171, 183, 162, 37, 124, 38, 0, 137, 141, 2,
      215, 36, 170, 163, 5, 233, 9, 223, 209, 15, 4, 252, 176, 154, 203, 102,
      244, 108, 90, 27, 169, 61, 179, 160, 219, 239, 148, 69, 72, 127, 123, 81,
      88, 150, 120, 66, 254, 197, 161, 34, 231, 128, 7, 139, 136, 114, 145, 240,
      11, 16, 133, 175, 143, 132, 243, 235, 63, 91, 207, 229, 177, 20, 115, 226,
      82, 134, 30, 230, 228, 208, 42, 71, 182, 245, 224, 56, 155, 212, 31, 62,
      10, 237, 119, 173, 103, 51, 111, 39, 45, 156, 205, 26, 110, 101, 135, 247,
      225, 206, 227, 32, 140, 249, 14, 13, 100, 213, 185, 19, 236, 43, 189, 18,
      64, 194, 54, 46, 153, 98, 44, 146, 3, 248, 8, 165, 253, 158, 184, 33,
      86, 214, 191, 94, 201, 131, 77, 48, 40, 96, 172, 181, 116, 178, 211, 6,
      198, 50, 117, 152, 68, 196, 157, 151, 106, 22, 126, 168, 192, 105, 166, 93,
    )

    /**
     * Both arrays are indexed by the same slot; decryptedStrings is the cache that decryptString
     * fills.
     */
    val encryptedStrings: Array<String?>
    val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(10)
      val count = unpackStrings("", 54, 38, strings, 0)
      // The second chunk is stored from the index the first call returned, so both fill
      // consecutive slots of the ten.
      unpackStrings("", 15, 105, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(10)
    }

    /**
     * Splits a length-prefixed chunk into strings, unmasking each one, and stores them from [start] on.
     * Returns the next free index in [target].
     */
    fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // The first chunk's length is given; each later chunk's length is the character right after
      // the previous chunk.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        if (packed.isEmpty()) return count // the encoded data is left out of this copy
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The mask cycles every seven characters, so position 7 uses CHUNK_MASK[0] again.
          chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Stops once the chunks reach the end, so no length character is read past it.
        if (position >= packed.length) {
          return count
        }
        length = packed[position].code
        position++
      }
    }

    /** Decodes an entry of the string table on first use and caches it. */
    fun decryptString(id: Int, seed: Int, key: Int): String {
      // The and 0xffff keeps the slot in 0..65535; getOrNull then returns null for any slot beyond
      // the ten entries.
      val slot = (id xor key xor 0xffff9f6d.toInt()) and 0xffff
      if (encryptedStrings.getOrNull(slot) == null) return "" // entry left out of this copy
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first stored character picks the base that is subtracted from both key bytes.
      val base = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor key
      // Takes the low byte of seed xor key; for example, a low byte of 10 with base 52 gives -42,
      // wrapped to 214.
      var evenKey = (mixed and 0xff) - base
      if (evenKey < 0) {
        evenKey += 256
      }
      // The second byte feeds the key for odd positions, so even and odd characters use separate
      // key streams.
      var oddKey = ((mixed and 0xffff) ushr 8) - base
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by three bits within one byte and mixed with the decoded
          // character; a key of 1 rotates to 32 before the xor.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning plus the cache means later calls with the same slot return this same instance.
      val decoded = String(chars).intern()
      decryptedStrings[slot] = decoded
      return decoded
    }
  }
}
