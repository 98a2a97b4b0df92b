/*
 * Coordinates one session's incoming wires (`L` values) so that a single access decision picks a
 * single wire. Each requestConnection call records its wire and starts the confirmer only once;
 * the confirmer completes stateFuture. handleState and onState then complete resultFuture once
 * with the chosen wire and an AccessResult. Every caller's future maps that shared result to an
 * `n` value for its own wire. Terminating the lifetime, directly or from onWireFlow, reports the
 * handler back to the confirmer on the application thread.
 */
package com.jetbrains.rdserver.handshake

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.h.L
import com.intellij.platform.split.connection.h.Y
import com.intellij.platform.split.connection.h.f
import com.intellij.platform.split.connection.h.n
import com.intellij.platform.split.connection.h.r
import com.intellij.util.application
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.session.SessionData
import com.jetbrains.rdserver.session.SessionUtils
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

class IncomingConnectionHandler(val confirmer: SessionUtils, val session: SessionData, private val incoming: Boolean) {
  val sessionName = session.sessionName
  val sessionKey = session.sessionKey

  private val lifetime = LifetimeDefinition()
  /**
   * Completed by the confirmer through askForConfirmationIfNeeded; its init handler routes the
   * result into handleState.
   */
  private val stateFuture = CompletableFuture<AccessResult>()
  /**
   * Shared by every requester; only the first complete call takes effect, so later onState calls
   * are dropped.
   */
  private val resultFuture = CompletableFuture<Pair<L?, AccessResult>>()
  private val wires = ArrayList<L>()
  /**
   * The first auto-accepted wire; the null check in requestConnection keeps it from being
   * replaced.
   */
  private var acceptedWire: L? = null
  private val confirmationStarted = AtomicBoolean()

  fun terminate() {
    lifetime.terminate()
  }

  init {
    // All three reactions are registered before any wire can arrive, so no completion or
    // termination is missed.
    stateFuture.thenAccept(::handleState)
    lifetime.onTermination(::onTermination)
    resultFuture.handle(::onWireFlow)
  }


  private fun handleState(state: AccessResult) {
    when (state) {
      AccessResult.ACCESS_DENIED,
      AccessResult.GUEST_LIMIT_REACHED -> {
        // The pair carries no wire, so every requester's mapping treats it as decided by the
        // state.
        resultFuture.complete(Pair(null, state))
        return
      }

      else -> {}
    }

    if (acceptedWire == null) {
      // Otherwise we can accidentally auto-reject a single client while other client still pending
      delayFuture(Duration.ofSeconds(2)).thenAccept { onState(state) }
      return
    }
    onState(state)
  }

  private fun onState(state: AccessResult) {
    // The two-second delayed call can arrive after an auto-accepted wire has already completed the
    // result.
    if (resultFuture.isDone)
      return

    // With no auto-accepted wire the earliest added wire wins: for wires A then B and GRANTED, A
    // gets ACCEPTED and B gets DECLINED.
    val wire = acceptedWire ?: wires.first()
    log.debug { decryptString(-2002305642, -2002297783, 2002296455) + wire.id + decryptString(-2002305641, 2002309925, 2002296455) + sessionName }
    resultFuture.complete(Pair(wire, state))
  }

  private fun askConfirmation(requestSession: SessionData, wire: L) {
    // Only the first request reaches the confirmer; later wires wait on the same decision.
    if (!confirmationStarted.compareAndSet(false, true))
      return

    confirmer.askForConfirmationIfNeeded(sessionName, requestSession, wire, stateFuture)
  }

  /**
   * True only when each call in the chain returns non-null and the last yields true.
   */
  private fun isAutoAccepted(wire: L) = wire.H()?.H()?.X() == true

  fun requestConnection(wire: L, requestSession: SessionData): CompletableFuture<n> {
    if (isAutoAccepted(wire) && acceptedWire == null) {
      // Complete state if it accepted ASAP
      log.debug { decryptString(733635562, -733631679, -733626113) + wire.id + decryptString(733635563, -733637654, -733626113) }
      acceptedWire = wire
      // The decision may have come in before this wire, so it is applied at once instead of
      // waiting for the delayed call.
      if (stateFuture.isDone) {
        log.debug { decryptString(733635556, -733640847, -733626113) + stateFuture.get() }
        onState(stateFuture.get())
      }
    }

    // Requests can arrive on different threads, so additions to the list are serialized.
    synchronized(wires) {
      wires.add(wire)
    }
    log.debug { decryptString(733635558, -733638413, -733626113) + wire.id + decryptString(733635559, 733639944, -733626113) + sessionName }
    askConfirmation(requestSession, wire)

    // Each caller gets its own view of the shared result, keyed on whether its wire is the chosen
    // one.
    return resultFuture.handle { pair, e ->
      val wire1 = pair.first
      log.debug { decryptString(-1105300123, -1105314303, 1105319527) + wire.id + decryptString(-1105300122, 1105319036, 1105319527) + wire1?.id + decryptString(-1105300121, 1105298312, 1105319527) + pair.second }
      // The access state decides only for the chosen wire or when no wire was chosen
      val decidedByState = wire1 === wire || wire1 == null
      log.debug { decryptString(-1105300128, -1105325829, 1105319527) + decidedByState }
      // For example, if wire B was chosen with ACCESS_DENIED, B maps to USER_DECLINED and A maps
      // to DECLINED.
      val state = if (!decidedByState) {
        n.DECLINED
      }
      else when (pair.second) {
        AccessResult.ACCESS_DENIED -> n.USER_DECLINED
        AccessResult.GUEST_LIMIT_REACHED -> n.GUEST_LIMIT_REACHED
        AccessResult.GRANTED -> n.ACCEPTED
        AccessResult.UNKNOWN -> n.PASSWORD_REQUIRED
      }
      return@handle state
    }
  }

  private fun onTermination() {
    log.debug { decryptString(1811904203, 1811894285, -1811884586) + sessionName + decryptString(1811904202, -1811879775, -1811884586) }
    // The confirmer is notified later on the application thread, not inside the termination
    // callback.
    application.invokeLater {
      confirmer.onHandlerTerminated(this)
    }
  }

  /**
   * Terminates the handler when no wire was chosen or the chosen wire's decision is neither [Y] nor [f]
   */
  private fun onWireFlow(pair: Pair<L?, AccessResult>, e: Throwable?) {
    // A missing wire ends the handler at once; otherwise the wire's `r` decisions are watched
    // until the lifetime ends.
    when (val flow = pair.first?.state) {
      null -> lifetime.terminate()
      else -> flow.advise(lifetime.lifetime) { decision: r ->
        when (decision) {
          // Decisions `Y.a` and `f.a` keep the handler alive.
          Y.a -> {
          }

          f.a -> {
          }

          else -> {
            lifetime.terminate()
          }
        }
      }
    }
  }

  companion object {
    // Per-position XOR rounds used to unpack the string table
    private val TABLE_ROUNDS = intArrayOf(39, 111, 14, 94, 88, 49, 75)

    // Key shift chosen by the first character of a packed string
    private val KEY_SHIFTS = intArrayOf(
      46, 106, 17, 205, 238, 120, 33, 169, 26, 184,
      6, 216, 39, 85, 87, 27, 186, 43, 255, 185,
      126, 63, 66, 3, 160, 24, 69, 180, 95, 148,
      226, 78, 0, 123, 225, 144, 29, 158, 252, 165,
      127, 219, 254, 9, 92, 172, 130, 76, 40, 131,
      199, 41, 11, 190, 129, 247, 230, 231, 4, 75,
      145, 49, 5, 228, 90, 103, 121, 97, 124, 168,
      73, 213, 188, 58, 162, 128, 170, 12, 223, 53,
      141, 61, 236, 155, 34, 2, 84, 232, 218, 110,
      20, 107, 191, 194, 30, 146, 18, 118, 203, 133,
      21, 104, 251, 246, 44, 241, 152, 8, 15, 60,
      181, 122, 174, 237, 45, 67, 253, 250, 166, 96,
      74, 167, 193, 187, 249, 65, 72, 16, 109, 149,
      227, 71, 206, 138, 177, 38, 198, 211, 150, 42,
      62, 208, 32, 88, 47, 157, 192, 179, 212, 183,
      178, 224, 142, 1, 245, 82, 23, 220, 113, 248,
      19, 222, 79, 10, 114, 13, 98, 89, 244, 105,
      117, 153, 136, 175, 52, 240, 200, 173, 196, 242,
      239, 134, 147, 64, 156, 91, 161, 54, 111, 14,
      119, 99, 164, 7, 56, 143, 108, 28, 210, 201,
      243, 80, 204, 25, 221, 116, 93, 22, 59, 36,
      86, 215, 207, 151, 48, 70, 195, 68, 234, 50,
      235, 37, 31, 202, 154, 132, 163, 102, 140, 77,
      81, 135, 101, 51, 125, 83, 159, 35, 214, 139,
      233, 209, 171, 137, 100, 229, 115, 57, 176, 55,
      217, 189, 94, 112, 197, 182
    )

    /**
     * Initializers run in declaration order, so both tables above are filled before this call
     * reads them.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Holds each entry once it has been decoded, indexed by the same slot as the packed table.
     */
    private val decryptedStrings = arrayOfNulls<String>(22)

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(22)
      var count = 0
      var packed = ""
      var length = packed.length
      // Length of the first chunk; each later chunk length is read from the character just before
      // that chunk.
      var chunk = 17
      var pos = -1
      var key = 48
      var secondPart = false
      while (true) {
        if (packed.isEmpty()) break // the encoded data is left out of this copy
        pos++
        val chars = packed.substring(pos, pos + chunk).toCharArray()
        for (i in chars.indices) {
          // Each character is XORed with the segment key combined with a round value that cycles
          // every seven positions.
          chars[i] = (chars[i].code xor (key xor TABLE_ROUNDS[i % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        pos += chunk
        if (pos < length) {
          chunk = packed[pos].code
          continue
        }
        // Two packed segments are read, each with its own key and starting chunk length; the loop
        // ends after the second.
        if (secondPart)
          break
        packed = ""
        length = packed.length
        chunk = '$'.code
        pos = -1
        key = 39
        secondPart = true
      }
      return strings
    }

    // Decodes one entry of the packed string table and caches the result
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is derived from the index and seed and masked to 16 bits, so different argument
      // triples can share one cached entry.
      val slot = (index xor seed xor 0xffffa313.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = (encryptedStrings[slot] ?: return "").toCharArray() // entry left out of this copy
        // The first packed character selects the shift that offsets both starting keys.
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        val mixed = key xor seed
        // The even positions start from the low byte of key xor seed and the odd positions from
        // the next byte, each wrapped into 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right by three bits within a byte and mixed
            // with the decoded character, so every output depends on the ones before it.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    /**
     * The logger is used only lazily inside debug lambdas.
     */
    private val log = logger<IncomingConnectionHandler>()
  }
}
