/*
 * Keeps one client session connected and follows changes in its connection settings. `run` opens a
 * supervisor scope that reacts whenever the connection reports it is not connected by running a
 * `ReconnectLoop`. After the settings flow first changes, `run` also starts two watchers: one
 * reconnects to each new settings value, and one reports a successful reconnection to usage
 * statistics. `connect` builds a transport on a lifetime taken from `reconnectLifetimes`, lets
 * `O.H` decide whether it may be used, then attaches it and starts the connection. Log text comes
 * from `decrypt`, which decodes table entries once and caches them in the companion.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.H.J
import com.intellij.platform.split.connection.h.H.O
import com.intellij.platform.split.connection.h.H.i
import com.intellij.platform.split.connection.h.H.u
import com.intellij.platform.split.connection.h.L
import com.intellij.platform.split.connection.h.Y
import com.intellij.platform.split.connection.h.h.a.x
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.asFlow
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ReconnectFailedException
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.link.getRemDevLinkFlowType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.time.Duration
import kotlin.time.TimeSource

/**
 * Per-session state shared by `run`'s watchers and the `ReconnectLoop`, which receives this
 * instance. The private constructor means only `run` creates it.
 */
class ReconnectController private constructor(
  val session: ClientSession2,
) {
  companion object {
    /**
     * Seven values used cyclically (`index % 7`) when `unpackStrings` unmasks each chunk.
     */
    private val STRING_KEY = intArrayOf(104, 122, 110, 71, 111, 37, 40)

    /**
     * 256 entries, indexed by the low byte of an entry's first character, giving the offset that
     * `decrypt` subtracts from both key bytes.
     */
    private val STRING_SBOX = intArrayOf(
      230, 113, 0, 227, 244, 51, 105, 2, 241, 53, 42, 100, 88, 139, 180, 245,
      66, 104, 138, 119, 31, 101, 148, 95, 68, 33, 120, 47, 9, 150, 91, 109,
      236, 89, 142, 70, 25, 149, 114, 6, 164, 24, 176, 30, 93, 22, 151, 155,
      13, 160, 54, 14, 165, 194, 94, 124, 133, 86, 179, 45, 253, 247, 238, 212,
      171, 156, 174, 162, 106, 199, 251, 233, 195, 157, 167, 4, 185, 15, 207, 96,
      158, 214, 228, 143, 123, 204, 121, 159, 250, 38, 102, 231, 144, 72, 36, 63,
      170, 11, 129, 209, 187, 134, 64, 98, 154, 56, 198, 225, 37, 217, 87, 125,
      220, 188, 145, 255, 8, 20, 254, 190, 10, 32, 186, 208, 161, 166, 67, 243,
      52, 69, 78, 103, 16, 172, 65, 115, 49, 130, 131, 92, 39, 183, 1, 108,
      200, 82, 177, 137, 117, 221, 182, 73, 41, 127, 62, 216, 90, 126, 135, 192,
      99, 50, 252, 112, 215, 205, 201, 196, 48, 163, 35, 46, 40, 85, 136, 75,
      61, 59, 128, 118, 81, 246, 152, 76, 184, 141, 224, 173, 60, 146, 222, 110,
      116, 107, 210, 140, 191, 203, 5, 7, 79, 239, 242, 232, 197, 237, 29, 168,
      34, 153, 193, 80, 223, 43, 3, 202, 84, 226, 83, 18, 181, 189, 71, 229,
      122, 23, 111, 74, 175, 132, 219, 218, 21, 77, 248, 235, 213, 17, 12, 206,
      19, 211, 27, 234, 249, 169, 26, 57, 178, 55, 28, 58, 44, 147, 240, 97,
    )

    /**
     * Filled once when the companion initializes; `decodedStrings` is its cache, with the same 14
     * slots.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(14)

    private val log: Logger = Logger.getInstance(Companion::class.java)
    internal val logger: Logger get() = log

    /**
     * Keeps [session] connected to what [flow] holds, until cancelled: each time its wire is no longer connected, it
     * reconnects (see [ReconnectLoop]); once the link in [flow] has moved, each new one moves the connection to it.
     */
    suspend fun run(session: ClientSession2, flow: StateFlow<ConnectionSettings>) = supervisorScope {
      val controller = ReconnectController(session)
      launch {
        // Suspends until the settings flow emits a value other than the one it held on
        // subscription, so neither watcher acts on the initial settings.
        flow.drop(1).first()
        // Runs as a sibling so both watchers collect at once; each returns `Nothing`, so only
        // cancellation ends them.
        launch { controller.watchReconnections(flow, session.pingTracker) }
        controller.watchConnectionInfo(flow)
      }
      // `collectLatest` cancels a loop still running when another disconnect arrives, so only one
      // reconnect loop is active at a time.
      session.connection.connected.asFlow().filter { !it }.collectLatest {
        // `coroutineScope` makes each disconnect wait for everything the loop launches.
        coroutineScope { with(ReconnectLoop(flow, controller, session.pingTracker)) { invoke() } }
      }
    }

    // Splits the packed blobs into length-prefixed chunks and unmasks each chunk
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(14)
      var count = 0
      // The first chunk's length is `firstLength`; after each chunk, the next character gives the
      // following chunk's length. Each character is XORed with `salt xor STRING_KEY[index % 7]`,
      // where `index` restarts at 0 per chunk. `count` carries over between calls, so both blobs
      // fill one table in order.
      fun unpack(blob: String, firstLength: Int, salt: Int) {
        var pos = 0
        var length = firstLength
        while (true) {
          if (blob.isEmpty()) return // the encoded data is left out of this copy
          val chars = blob.substring(pos, pos + length).toCharArray()
          for (index in chars.indices) {
            chars[index] = (chars[index].code xor (salt xor STRING_KEY[index % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          pos += length
          // Stops once a chunk ends exactly at or past the blob's end.
          if (pos >= blob.length) return
          length = blob[pos].code
          pos++
        }
      }
      unpack("", 39, 31)
      unpack("", 5, 12)
      return table
    }

    // Decodes a string constant from the packed table and caches the result
    private fun decrypt(selector: Int, seed: Int, key: Int): String {
      // The slot index comes from all three arguments plus a fixed mask, keeping the low 16 bits.
      val index = (selector xor key xor 0xffffc535.toInt()) and 0xffff
      if (encodedStrings.getOrNull(index) == null) return "" // entry left out of this copy
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // Both key bytes come from `seed xor key` (low byte and second byte) minus the table offset,
      // wrapped into 0..255. For example, a low byte of 10 with offset 20 gives -10, which becomes
      // 246.
      val offset = STRING_SBOX[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even positions use `evenKey` and odd positions use `oddKey`. After each character, its key
      // is rotated right by 3 within 8 bits and XORed with the decoded character, so every key
      // depends on the earlier decoded characters of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }

  /**
   * Each `next()` ends the previous lifetime, so a transport built in `connect` lives only until
   * the next reconnection.
   */
  internal val reconnectLifetimes = SequentialLifetimes(session.lifetime)
  private val connection: L = session.connection
  private val sessionId: String = session.connection.id
  private val clientId: ClientId = session.connection.clientId
  private val statsSessionId: String = session.settings.statsId

  /**
   * Always writes at info level through the companion `log`, whatever the receiver is, with
   * `sessionId` placed between two decoded fragments.
   */
  private fun Logger.logWith(
    message: String,
    cause: Throwable? = null
  ) {
    log.info(decrypt(-679908229, 679904353, 679913806) + sessionId + decrypt(-679908230, -679907605, 679913806) + message, cause)
  }

  internal fun logProgress(logger: Logger, message: String) = logger.logWith(message)

  internal fun logFailure(logger: Logger, message: String, cause: Throwable) = logger.logWith(message, cause)

  internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionSettings) {
    // Created on the transport lifetime before connecting; it is fed the endpoints and then yields
    // the transport.
    val connectionInfoContinuation: x = x(transportLifetime)
    val connectResult = ConnectionStarter.connect(transportLifetime, connectionSettings, null)

    // `!!` throws if `ConnectionStarter` returns null.
    val endpoints = connectResult!!.H()
    connectionInfoContinuation.H(endpoints)

    log.logWith(decrypt(618838614, 618828733, -618823839))

    val transport = connectionInfoContinuation.H(transportLifetime)

    log.info(decrypt(618838615, -618849260, -618823839) + sessionId + decrypt(618838608, -618825584, -618823839) + transport.name)

    val connectionController = ClientConnectionService.getInstance().connectionController
    // `i` rejects the transport. `u` attaches it and suspends until the state leaves `Y.a`. `null`
    // calls `transport.H().n()` before throwing. Only the `u` branch reaches
    // `connection.connect()`.
    when (O.H(clientId, connectionController, transport)) {
      is i -> throw ReconnectFailedException(connection.name + decrypt(618838609, 618843278, -618823839))
      is u -> {
        log.info(connection.id + decrypt(618838610, -618853535, -618823839) + clientId.value)
        log.logWith(decrypt(618838620, -618843905, -618823839) + transport.name)
        connection.H(transport)
        log.logWith(decrypt(618838621, 618849185, -618823839))
        connection.state.nextValue { it != Y.a }
      }
      null -> {
        transport.H().n()
        throw ReconnectFailedException(connection.name + decrypt(618838611, -618836193, -618823839))
      }
    }

    connection.connect()
  }

  /**
   * Collection is sequential, so a newer settings value is handled only after the current
   * `connect` returns. The StateFlow's current value is connected to immediately on subscription.
   */
  private suspend fun watchConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing = coroutineScope {
    connectionInfoFlow.collect { connectionSettings ->
      connect(reconnectLifetimes.next(), connectionSettings)
    }
  }

  private suspend fun watchReconnections(
    connectionInfoFlow: StateFlow<ConnectionSettings>,
    pingTracker: ProtocolPingTracker
  ): Nothing = coroutineScope {
    // The duration reported is the time between `markNow` and `elapsedNow` on the next line.
    connectionInfoFlow.collect {
      val reconnectionStart = TimeSource.Monotonic.markNow()
      reportReconnectionSucceeded(reconnectionStart.elapsedNow())
    }
  }

  /**
   * Reads the ping values at call time and converts the duration to whole milliseconds; the second
   * argument is always `true`.
   */
  internal fun reportReconnectionSucceeded(reconnectionDuration: Duration) {
    val tracker = session.pingTracker
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      session.settings.clientType,
      true,
      statsSessionId,
      tracker.pingDirect.value,
      tracker.pingUiThread.value,
      reconnectionDuration.inWholeMilliseconds,
      J.H(session.settings),
      getRemDevLinkFlowType()
    )
  }
}
