/*
 * Runs a thin-client command against a server URI: execute prepares connection settings and writes
 * a session fingerprint in the background, while connect keeps a client connection running until a
 * fatal error or cancellation. connect passes a StateFlow of connection settings into a retry
 * loop. The loop traces each attempt with a span and moves collection onto the EDT, where each
 * collected value starts a client session under its own nested lifetime. Log messages, span names
 * and the command description come from a string table in the companion, decoded on first use and
 * cached by index.
 */
package com.jetbrains.thinclient.command

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.rd.util.lifetime
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.impl.exceptions.FatalConnectionException
import com.intellij.platform.split.connection.impl.exceptions.RecoverableConnectionException
import com.intellij.platform.split.connection.impl.manager.ConnectionSettingsService
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ClientConnectionManager
import com.jetbrains.thinclient.connection.ClientSession
import com.jetbrains.thinclient.connection.ConnectionSettings
import com.jetbrains.thinclient.connection.ConnectionStartLambda
import com.jetbrains.thinclient.connection.FingerprintSource
import io.opentelemetry.api.trace.StatusCode
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class ThinClientSession(private val clientName: String, private val serverUri: URI) : Command {
    /**
     * Decoded once per instance at construction and returned unchanged by describe.
     */
    private val sessionId: String = decrypt(1222620960 - (-26829).toChar().code, 1222620960 - 16088, 123942943643580L.toInt())
    
    override fun describe(): String = sessionId

    /**
     * The service is initialised before the launch so the fingerprint coroutine runs on a scope
     * that already knows serverUri; execute does not wait for the fingerprint write to finish.
     */
    override suspend fun execute() {
        ConnectionSettingsService.getInstance().initialize(serverUri)
        ConnectionSettingsService.getInstance().coroutineScope.launch {
            writeFingerprint(serverUri)
        }
    }

    /**
     * The user name is stored before the loop starts, so every session the loop creates sees it.
     * The Nothing return type means connect only ever ends by throwing.
     */
    suspend fun connect(connectionInfoFlow: StateFlow<ConnectionSettings>, userName: String): Nothing {
        LocalUserSettings.userName = userName
        coroutineScope {
            runClientLoop(connectionInfoFlow)
        }
    }

    // Restarts the client after recoverable failures; fatal errors and cancellation end the loop.
    private suspend fun runClientLoop(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
        // Only the low 32 bits of this Long reach decrypt, through toInt on each call.
        val key = 42044443134872L
        // The service is marked active once, before the first attempt, and is not reset by this
        // method when the loop ends.
        ConnectionSettingsService.getInstance().setActive(true)
        while (true) {
            // Checks for cancellation between attempts, so a cancelled caller stops retrying even
            // after a recoverable failure was swallowed.
            coroutineContext.ensureActive()
            try {
                val tracer = TelemetryManager.getTracer(RDCT)
                val spanName = decrypt(-1008321510 - -(-30795).toChar().code, -1008321510 - -20196, key.toInt())
                // A separate span is started and ended at once under a suffixed name, so each
                // attempt is recorded even before the long-running span below finishes.
                tracer.spanBuilder(spanName + decrypt(-1008321510 - -(-30796).toChar().code, -1008321510 - -19556, key.toInt())).startSpan().end()
                val span = tracer.spanBuilder(spanName).startSpan()
                try {
                    span.makeCurrent().use {
                        runOnEdt(connectionInfoFlow)
                    }
                } catch (t: CancellationException) {
                    throw t
                } catch (t: Throwable) {
                    span.setStatus(StatusCode.ERROR)
                    throw t
                } finally {
                    // The span is always ended, whether runOnEdt throws a handled or an unhandled
                    // error.
                    span.end()
                }
            } catch (t: FatalConnectionException) {
                logger.info(decrypt(-1008321510 - -(-30807).toChar().code, -1008321510 - -18247, key.toInt()) + t.message
                        + decrypt(-1008321510 - -(-30808).toChar().code, 1008321510 - (-29621).toChar().code, key.toInt()))
                throw t
            } catch (t: RecoverableConnectionException) {
                // Logged and swallowed, so the while loop starts a fresh attempt with a new span.
                logger.info(decrypt(-1008321510 - -(-30809).toChar().code, 1008321510 - (-20468).toChar().code, key.toInt()) + t.message
                        + decrypt(-1008321510 - -(-30810).toChar().code, 1008321510 - (-20216).toChar().code, key.toInt()))
            } catch (t: CancellationException) {
                logger.info(decrypt(-1008321510 - -(-30803).toChar().code, 1008321510 - 28563, key.toInt()))
                throw t
            } catch (t: Throwable) {
                // Any other error is logged at error level and, like a recoverable one, leads to
                // another attempt.
                logger.error(decrypt(-1008321510 - -(-30804).toChar().code, 1008321510 - 17566, key.toInt()), t)
            }
        }
    }

    private suspend fun runOnEdt(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
        withContext(Dispatchers.EDT) {
            // Collecting a StateFlow never completes normally, which is why this method returns
            // Nothing. Values are handled one at a time, so a newer value is only seen after the
            // current start lambda returns, and intermediate values may be skipped.
            connectionInfoFlow.collect {
                val lifetime = ApplicationManager.getApplication().lifetime.createNested()
                try {
                    // The session gets the whole flow rather than the collected value, and the
                    // lambda runs with the EDT scope from withContext as its receiver.
                    ConnectionStartLambda(ClientSession(connectionInfoFlow, ProjectManager.getInstance().defaultProject), ClientConnectionManager.create(lifetime))(this)
                } finally {
                    // Terminating the nested lifetime releases what the connection manager tied to
                    // it, whether the start lambda returned or threw.
                    lifetime.terminate()
                }
            }
        }
    }

    // Falls back to a fixed name when the client name cannot be resolved.
    private fun writeFingerprint(uri: URI) {
        val key = 135430552990585L
        val displayName = runCatching { FingerprintSource.clientDisplayName() }
            .getOrElse { decrypt(-1644142080 + -(-6437).toChar().code, 1644273150 - (-17786).toChar().code, key.toInt()) }
        // The fingerprint is built from the same URI passed to execute and written through a
        // freshly created manager.
        val fingerprint = ClientFingerprint.from(uri, displayName)
        FingerprintJsonManager().writeSessionFingerprint(fingerprint)
    }

    companion object {
        /**
         * Applied cyclically by position, j % 7, when segments are decoded. With salt 33, position
         * 0 uses 33 xor 4 = 37 and position 1 uses 33 xor 33 = 0.
         */
        private val SEGMENT_KEYS = intArrayOf(4, 33, 12, 74, 44, 14, 54)

        /**
         * A 256-entry table, indexed by the low byte of an entry's first char, that gives the base
         * subtracted from both lane keys in decrypt.
         */
        private val SUBSTITUTION = intArrayOf(
            100, 130, 208, 177, 103, 61, 54, 94, 213, 151, 39, 7, 113, 123, 141, 49,
            47, 251, 110, 217, 29, 36, 101, 185, 237, 25, 244, 72, 95, 77, 78, 179,
            22, 58, 37, 226, 76, 53, 79, 152, 190, 134, 140, 145, 222, 81, 173, 201,
            229, 221, 191, 198, 242, 73, 252, 246, 83, 209, 48, 13, 57, 52, 228, 91,
            43, 215, 42, 220, 166, 136, 202, 230, 32, 250, 168, 176, 60, 129, 240, 118,
            112, 174, 75, 115, 149, 11, 184, 231, 165, 51, 126, 195, 143, 211, 210, 104,
            192, 169, 46, 0, 4, 157, 216, 19, 31, 109, 50, 117, 181, 249, 245, 236,
            88, 160, 89, 248, 194, 120, 108, 15, 232, 33, 219, 1, 107, 207, 90, 162,
            124, 196, 12, 40, 138, 131, 92, 161, 167, 172, 214, 204, 27, 235, 44, 144,
            6, 146, 69, 186, 225, 102, 93, 182, 24, 18, 212, 62, 156, 137, 66, 125,
            20, 86, 234, 5, 189, 116, 170, 253, 205, 119, 197, 203, 150, 243, 132, 133,
            238, 163, 159, 17, 200, 65, 128, 158, 227, 239, 147, 10, 56, 67, 71, 224,
            127, 255, 199, 139, 99, 80, 21, 84, 106, 223, 3, 183, 178, 63, 14, 82,
            38, 35, 187, 2, 98, 59, 74, 68, 193, 64, 164, 8, 233, 254, 55, 218,
            97, 111, 135, 122, 85, 16, 34, 23, 175, 153, 148, 96, 9, 41, 142, 121,
            28, 154, 171, 26, 180, 206, 70, 247, 45, 114, 87, 155, 30, 188, 241, 105
        )

        // Encoded string table, decoded once when the class is initialised.
        private val encodedStrings: Array<String?> = decodeStrings()
        /**
         * Per-index cache of decrypt results, sized like the table from decodeStrings.
         */
        private val decodedStrings = arrayOfNulls<String>(17)

        private val logger = Logger.getInstance(Companion::class.java)

        // Each part is a sequence of length-prefixed segments, the first length being implicit.
        private fun decodeStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(17)
            var count = 0
            var data = ""
            var dataLength = data.length
            // The first segment length is fixed at 8. Each later length is read from the char just
            // after the previous segment.
            var segmentLength = 8
            var position = -1
            var salt = 33
            var lastPart = false
            while (true) {
                if (data.isEmpty()) return strings // the encoded data is left out of this copy
                // Steps past the length char. Starting at -1 makes the first segment begin at 0.
                position++
                val chars = data.substring(position, position + segmentLength).toCharArray()
                var j = 0
                do {
                    chars[j] = (chars[j].code xor (salt xor SEGMENT_KEYS[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                // After this, position points at the next length char or past the end of the
                // current part.
                position += segmentLength
                if (position < dataLength) {
                    segmentLength = data[position].code
                    continue
                }
                // After the second part, which uses length 9 and salt 8, decoding ends.
                if (lastPart) return strings
                data = ""
                dataLength = data.length
                segmentLength = 9
                position = -1
                salt = 8
                lastPart = true
            }
        }

        // Decodes and caches the table entry selected by the given id.
        private fun decrypt(id: Int, mask: Int, key: Int): String {
            // Only the low 16 bits of id xor key xor 0xffffc853 form the index, so the high halves
            // of id and key cancel out of the selection.
            val index = (id xor key xor 0xffffc853.toInt()) and 0xffff
            if (encodedStrings.getOrNull(index) == null) return "" // entry left out of this copy
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                val base = SUBSTITUTION[chars[0].code and 0xff]
                // Only bits 0 to 15 of mask xor key are used: the low byte seeds even positions
                // and the next byte seeds odd ones.
                val mixed = mask xor key
                // Example: a low byte of 16 with a base of 100 gives -84, which wraps to 172.
                var evenKey = (mixed and 0xff) - base
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - base
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and mixes in the char just decoded.
                        // Each position therefore depends on every earlier char in the same lane.
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interning and caching mean later calls with the same index skip decoding and
                // return the same String instance.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
