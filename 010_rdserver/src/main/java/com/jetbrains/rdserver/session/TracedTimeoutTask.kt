/*
 * Waits, inside a telemetry span, for a transport channel and passes any channel it gets to
 * connectionManager.connectChannel. run first emits an instant marker span, then opens the main
 * span. Under a timeout taken from s.x(), it waits on lifetime4.waitForChannel and then either
 * logs a warning or connects. The span names and the log text come from decodeString. It unmasks
 * entries that encodedStrings builds once, and caches each result in decodedStrings by index.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.H.X.L.s
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.h.h.a.q
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import kotlin.time.Duration

internal class TracedTimeoutTask(private val lifetime: Lifetime,
                                 private val channelType: TransportType,
                                 private val channelName: String,
                                 private val connectionManager: SessionUtils,
                                 private val lifetime3: Boolean,
                                 private val lifetime4: q) {

  /**
   * Suspends until the wait returns or the timeout elapses. Errors other than cancellation set the
   * span to ERROR and are rethrown.
   */
  suspend fun run() {
    val tracer = TelemetryManager.getTracer(RDCT)
    val parentSpanName = decodeString(1971030660 - 27901, 1971030660 - 20903, STRING_KEY.toInt())

    // Starts and ends a span named parentSpanName plus a suffix straight away, so it marks the
    // start before the real span opens.
    tracer.spanBuilder(parentSpanName + decodeString(1971030660 - 27902, 1971030660 - 14725, STRING_KEY.toInt()))
      .startSpan()
      .end()

    val session = tracer.spanBuilder(parentSpanName)
    val span = session.startSpan()

    //the span is marked as failed on errors other than cancellation and always ended
    try {
      // makeCurrent makes span the active context while waiting and connecting, so spans created
      // inside become its children. use closes that scope on exit.
      span.makeCurrent().use {
        // A lifetime nested in lifetime is given to the wait, so ending lifetime also ends the
        // wait.
        val waitForChannelLifeTime = lifetime.createNested()
        val connection = withTimeoutOrNull(s.x().getValue() as Duration) {
          lifetime4.waitForChannel(waitForChannelLifeTime)
        }
        // Null, whether from the timeout or from the wait itself, only logs a warning naming
        // channelType and channelName. No connection is attempted.
        if (connection == null) {
          logger.warn(decodeString(1971030660 - 27905, -1971030660 - -28839, STRING_KEY.toInt()) + channelType +
                      decodeString(1971030660 - 27906, 1971030660 - 6495, STRING_KEY.toInt()) + channelName +
                      decodeString(1971030660 - 27907, 1971030660 - 28843, STRING_KEY.toInt()))
        }
        else {
          // Gets the outer lifetime, not the nested wait lifetime, together with EdtScheduler and
          // lifetime3.
          connectionManager.connectChannel(lifetime, connection, EdtScheduler, lifetime3)
        }
      }
    }
    catch (e: CancellationException) {
      // Cancellation propagates unchanged and leaves the span status unset.
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }
  }

  companion object {
    /**
     * Passed as key through toInt, which keeps only its low 32 bits.
     */
    private const val STRING_KEY = 129941911592628L

    private val logger = logger<TracedTimeoutTask>()

    /**
     * Indexed by the low byte of an entry's first char. The value read is subtracted from both
     * decoding key bytes.
     */
    private val SHIFT_TABLE = intArrayOf(
      91, 75, 215, 109, 244, 224, 46, 144, 39, 165, 150, 83, 134, 152, 35, 118,
      223, 44, 100, 17, 234, 51, 177, 30, 196, 193, 87, 197, 175, 52, 206, 124,
      245, 6, 127, 212, 148, 141, 143, 28, 11, 13, 235, 243, 37, 133, 54, 80,
      222, 250, 25, 173, 61, 76, 209, 5, 161, 249, 195, 111, 135, 167, 204, 10,
      27, 130, 45, 49, 190, 163, 233, 214, 174, 171, 0, 32, 210, 34, 48, 65,
      217, 122, 4, 103, 221, 207, 248, 42, 149, 53, 126, 208, 74, 153, 159, 67,
      8, 121, 199, 107, 182, 81, 137, 89, 211, 97, 58, 84, 72, 40, 166, 86,
      170, 240, 22, 185, 16, 21, 110, 26, 102, 200, 117, 3, 140, 29, 63, 116,
      15, 31, 90, 120, 77, 18, 231, 191, 219, 187, 60, 138, 145, 229, 68, 70,
      205, 105, 242, 213, 36, 232, 96, 198, 66, 64, 59, 69, 202, 184, 254, 23,
      155, 253, 114, 201, 239, 14, 9, 139, 241, 129, 154, 188, 94, 151, 123, 238,
      216, 178, 156, 98, 236, 33, 183, 108, 226, 85, 19, 246, 203, 179, 220, 24,
      62, 169, 168, 162, 247, 112, 50, 252, 2, 147, 43, 7, 95, 132, 172, 12,
      146, 128, 104, 251, 82, 55, 142, 38, 41, 125, 230, 237, 1, 255, 136, 99,
      93, 176, 56, 101, 88, 92, 225, 113, 106, 158, 218, 157, 71, 20, 79, 57,
      73, 131, 192, 186, 181, 47, 164, 115, 180, 194, 119, 160, 228, 78, 227, 189
    )

    //the masked strings are stored as length-prefixed chunks in two parts with different keys
    private val encodedStrings: Array<String?> = run {
      val result = arrayOfNulls<String>(8)
      var count = 0
      var data = ""
      var length = data.length
      // The first chunk is 33 chars long. Each later length is read from the char just after the
      // previous chunk: from pos -1, pos++ gives 0 and the chunk is [0, 33). pos becomes 33,
      // data[33] gives the next length, and the next pos++ skips that char.
      var chunkLength = 33
      var pos = -1
      var key = 52
      var secondPart = false
      while (true) {
        if (data.isEmpty()) break // the encoded data is left out of this copy
        pos++
        val chunk = data.substring(pos, pos + chunkLength)
        result[count++] = unmaskChunk(chunk, key)
        pos += chunkLength
        if (pos < length) {
          chunkLength = data[pos].code
          continue
        }
        // When the first part ends, the loop switches once to the second part, with chunk length
        // 20 and key 31. When the second part ends, the loop stops.
        if (secondPart) break
        data = ""
        length = data.length
        chunkLength = 20
        pos = -1
        key = 31
        secondPart = true
      }
      result
    }

    private val decodedStrings = arrayOfNulls<String>(8)

    /**
     * XORs every char with key xor a salt that cycles through seven values by index mod 7. The
     * do-while touches index 0 before checking, so chunk must be non-empty.
     */
    private fun unmaskChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val salt = when (index % 7) {
          0 -> 35
          1 -> 88
          2 -> 107
          3 -> 34
          4 -> 14
          5 -> 3
          else -> 83
        }
        chars[index] = (chars[index].code xor (key xor salt)).toChar()
        index++
      }
      while (index < chars.size)
      return String(chars).intern()
    }

    //decodes lazily and caches the result
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must fall in 0..7 to index the arrays.
      val index = (id xor key xor 0x4333) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = (encodedStrings[index] ?: return "").toCharArray() // entry left out of this copy
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // The even and odd keys are the low and second bytes of seed xor key, each minus shift and
        // wrapped into 0..255. For example, a byte of 10 with shift 20 gives -10 + 256 = 246.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // After each char is decoded, its key is rotated right by 3 within 8 bits and XORed with
        // the decoded char. This makes even and odd positions two separate chains.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached by index. A later call that reaches the same index returns this value whatever
        // seed it passes.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
