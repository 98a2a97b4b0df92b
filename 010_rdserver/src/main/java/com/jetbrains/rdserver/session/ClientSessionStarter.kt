/*
 * Starts a client's project session in a fixed order inside one telemetry span: the listener
 * initializes the project session on the EDT, per-client protocol messages begin flowing, the
 * solution switches to the project session, services are preloaded, and the listener then starts
 * the session. Span names and event labels come from the companion's stringAt, which unmasks table
 * entries on first request and caches them. The companion's init fills that table once, before any
 * stringAt call.
 */
package com.jetbrains.rdserver.session

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager

import io.opentelemetry.api.trace.StatusCode

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds what one start needs; the same lifetime definition goes to both listener calls, so both
 * are bound to one lifetime.
 */
internal class ClientSessionStarter(
  private val appSession: RemoteAppSessionImpl,
  private val listenerManager: PerClientProtocolExtListenerManager,
  private val projectSession: RemoteProjectSessionImpl,
  private val solution: Solution,
  private val listener: RemoteClientSessionListener,
  private val lifetimeDefinition: LifetimeDefinition,
) {
    /**
     * Suspends until every step finishes; coroutineScope is only passed on to preloadServices.
     */
    suspend fun start(coroutineScope: CoroutineScope) {
        val span = TelemetryManager.getTracer(RDCT)
            .spanBuilder(stringAt(347728710 - 16763, 347728710 - 24316, STRING_SEED.toInt()))
            .startSpan()
        try {
            span.makeCurrent().use {
                // The client's id and ModalityState.any() let the listener call run on the EDT
                // even while a modal dialog is shown.
                withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
                    listener.initProjectSession(lifetimeDefinition, projectSession)
                }
                span.addEvent(stringAt(347728710 - 16759, -347728710 - -735, STRING_SEED.toInt()))

                // Delivery starts only after initProjectSession has returned and before the
                // solution switches over.
                listenerManager.startDeliveringMessages(projectSession, solution)
                withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                    // Unlike the two listener calls, this EDT step carries no client id element.
                    solution.switchToProjectSession()
                }
                span.addEvent(stringAt(347728710 - 16761, -347728710 - -18769, STRING_SEED.toInt()))
                projectSession.preloadServices(coroutineScope)
                withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
                    listener.startProjectSession(lifetimeDefinition, projectSession, solution)
                }
            }
        }
        catch (e: CancellationException) {
            // cancellation is passed on without marking the span as failed
            throw e
        }
        catch (th:Throwable) {
            // Any other failure marks the span as an error before rethrowing, so it shows in
            // traces.
            span.setStatus(StatusCode.ERROR)
            throw th
        } finally {
            // The span is ended on every path: success, cancellation or failure.
            span.end()
        }
    }

    private companion object {
        /**
         * Only the low 32 bits reach stringAt, through toInt().
         */
        private const val STRING_SEED = 84259016124964L

        /**
         * Cycled by character position modulo 7 when init unmasks a chunk.
         */
        private val CHUNK_KEYS = intArrayOf(5, 38, 91, 57, 63, 4, 60)

        // indexed by the low byte of the first encoded character
        private val KEY_TABLE = intArrayOf(
            26, 142, 41, 60, 154, 214, 123, 223, 95, 67,
            236, 107, 14, 33, 239, 171, 25, 65, 66, 249,
            209, 32, 120, 159, 9, 144, 252, 192, 220, 83,
            182, 195, 49, 224, 116, 2, 10, 232, 113, 119,
            202, 99, 219, 211, 227, 63, 72, 87, 186, 117,
            35, 146, 131, 11, 50, 53, 196, 243, 228, 179,
            36, 124, 126, 210, 16, 56, 187, 64, 5, 165,
            233, 20, 222, 112, 247, 176, 132, 147, 245, 184,
            80, 153, 22, 15, 251, 86, 218, 103, 133, 88,
            234, 73, 115, 44, 148, 204, 191, 181, 241, 19,
            208, 168, 170, 164, 12, 156, 38, 248, 130, 89,
            8, 226, 34, 150, 140, 75, 190, 0, 106, 175,
            97, 217, 151, 47, 110, 250, 114, 203, 121, 46,
            28, 100, 39, 138, 1, 242, 145, 54, 111, 167,
            129, 139, 42, 225, 61, 172, 158, 98, 62, 92,
            149, 23, 7, 93, 152, 206, 52, 91, 82, 74,
            197, 134, 244, 21, 166, 235, 18, 253, 57, 155,
            238, 29, 109, 161, 183, 177, 216, 68, 102, 173,
            215, 198, 200, 212, 136, 90, 125, 105, 122, 104,
            78, 43, 24, 180, 37, 229, 193, 6, 240, 84,
            101, 255, 45, 85, 77, 59, 3, 17, 137, 174,
            128, 127, 118, 205, 157, 70, 237, 94, 230, 254,
            178, 246, 141, 199, 69, 13, 48, 71, 221, 96,
            76, 189, 201, 207, 231, 169, 194, 188, 185, 79,
            4, 143, 51, 108, 163, 213, 135, 27, 58, 30,
            55, 40, 31, 162, 81, 160,
        )

        /**
         * Up to eight raw entries, addressed by the index stringAt derives from its id.
         */
        private val encodedStrings: Array<String?>
        /**
         * A slot is filled the first time stringAt decodes that entry.
         */
        private val decodedStrings: Array<String?>

        // splits the two packed data blocks into length-prefixed chunks and unmasks them
        init {
            val strings = arrayOfNulls<String>(8)
            var count = 0
            var data = ""
            var dataLength = data.length
            // A block's first chunk has a fixed length (31 here, 37 in the second block); each
            // later chunk's length is the code of the one character before it. Example: after the
            // first chunk pos is 31, data[31] gives the next length, and pos++ skips that prefix
            // so the chunk starts at 32.
            var chunkLength = 31
            var pos = -1
            // Each block has its own mask, 65 then 113, combined with CHUNK_KEYS for every
            // character.
            var mask = 65
            var lastPart = false
            while (true) {
                if (data.isEmpty()) break // the encoded data is left out of this copy
                pos++
                val chars = data.substring(pos, pos + chunkLength).toCharArray()
                for (index in chars.indices) {
                    chars[index] = (chars[index].code xor (mask xor CHUNK_KEYS[index % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                pos += chunkLength
                if (pos < dataLength) {
                    chunkLength = data[pos].code
                    continue
                }
                // When the first block runs out, the loop switches once to the second block's
                // settings; the second run-out ends the loop.
                if (lastPart) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 37
                pos = -1
                mask = 113
                lastPart = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(8)
        }

        // decodes one table entry on first use and caches it
        private fun stringAt(id: Int, key: Int, seed: Int): String {
            // Folds id with the seed and a constant into a 16-bit index, which must fall below 8
            // to address the tables.
            val index = (id xor seed xor 0x3ef) and 0xffff
            decodedStrings[index]?.let { return it }
            // An empty slot yields an empty string, which is not cached.
            val chars = (encodedStrings[index] ?: return "").toCharArray() // entry left out of this copy
            // The first encoded character selects a shift from KEY_TABLE that is subtracted from
            // both starting keys.
            val shift = KEY_TABLE[chars[0].code and 0xff]
            val mixed = key xor seed
            // The low byte of key xor seed starts the even-position key and the next byte the odd
            // one; negatives wrap into 0..255, e.g. a low byte of 10 with shift 30 gives -20 + 256
            // = 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // Each key is rotated right three bits within a byte and xored with the
                    // just-decoded character, so each position depends on all earlier ones of the
                    // same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            // Later calls for the same id return this cached instance without decoding again.
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
