/*
 * Serves one CEF resource request by forwarding it over an rd protocol model and streaming the
 * reply back to the browser. processRequest starts a resourceRequest call and stores the resulting
 * response model. CEF then reads the headers from that model in getResponseHeaders and pulls the
 * body through readResponse. readResponse drains a local byte buffer and, once it is empty, asks
 * the model for the next data chunk and resumes CEF through its callback. Both rd calls deliver
 * their results on callbackScheduler and are bound to one lifetime that cancel terminates.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler
) : CefResourceHandler {
  /**
   * Both pending rd calls are advised under this lifetime, so terminating it in cancel ends the
   * wait on whichever call is still running.
   */
  private val lifetime = LifetimeDefinition()

  /**
   * Set only when resourceRequest succeeds, so getResponseHeaders and readResponse rely on CEF
   * calling them only after processRequest's callback has continued.
   */
  private lateinit var responseModel: RdCefResponse

  /**
   * The registry value is in kilobytes, defaulting to 16 and clamped to 1..1024, so the default
   * buffer holds 16 * 1024 = 16384 bytes.
   */
  private val packetSize = Registry.intValue(decode(1465907986, -1465877584, 134433942269489L.toInt()), 16, 1, 1024) * 1024
  private val buffer: ByteBuffer = ByteBuffer.allocate(packetSize).flip() // Flip to have position = limit = 0
  /**
   * Becomes true once a fetched chunk does not fill the buffer, marking it as the last one.
   */
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decode(133629898, 133644332, 47687155520251L.toInt()) + request }
    val requestModel = RdCefResourceRequest(request.toModel(), frame)

    // Returning true below tells CEF the request is handled asynchronously; this handler resumes
    // or cancels it later.
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestModel) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value
          log { decode(-1144023177, -1144025341, 53737486778951L.toInt()) + responseModel.printToString() }
          // A negative status from the other side means failure, for example 200 continues while
          // -1 cancels.
          if (responseModel.status >= 0) callback.Continue()
          else callback.cancel()
        }
        is RdTaskResult.Cancelled -> {
          log { decode(-102224689, -102212582, 110582420748796L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decode(-1819109439, -1819113100, 85150202495731L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decode(456503385, 456516228, 131297606739309L.toInt()) }
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // If several headers share a name, associateBy keeps the value of the last one.
    response.headerMap = responseModel.headers.associateBy(RdCefHeader::name, RdCefHeader::value)
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  /**
   * Has three paths: serve bytes already buffered, report the end, or fetch another chunk and ask
   * CEF to wait.
   */
  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val remaining = buffer.remaining()
    if (remaining > 0) {
      // For example, with 16384 bytes buffered and bytesToRead 8192, this copies 8192 and leaves
      // 8192 for the next call.
      val bytesToGet = bytesToRead.coerceAtMost(remaining)
      buffer.get(dataOut, 0, bytesToGet)
      bytesRead.set(bytesToGet)
      log {
        val salt = 109890304263263L.toInt()
        decode(-728968856, -728966684, salt) + bytesToGet + decode(-728968855, -728961156, salt)
      }
      return true
    }

    bytesRead.set(0)
    // Returning false with zero bytes read tells CEF the response is complete.
    if (eof) {
      log { decode(-216666240, 216685053, 127723520785081L.toInt()) }
      return false
    }

    // Switches the buffer to write mode, with position 0 and limit at capacity, so the new chunk
    // fills it from the start.
    buffer.clear()
    log { decode(-452567774, -452590356, 13112082581530L.toInt()) }
    // Asks for at most capacity bytes. Returning true with zero bytes read tells CEF that data
    // will follow once the callback continues.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          // The chunk must not exceed the buffer's capacity, or put throws.
          buffer.put(result.value)
          // A short chunk marks the end: with capacity 16384, a 5000-byte chunk sets eof, while a
          // full 16384-byte chunk triggers one more fetch. An empty final chunk leaves limit 0, so
          // the next read goes straight to the end case.
          eof = buffer.hasRemaining()
          // Sets the limit to the bytes written and the position to 0, so the next readResponse
          // drains exactly this chunk.
          buffer.flip()
          log { decode(482973447, 482985808, 66125799457340L.toInt()) + eof }
          callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decode(1383739297, -1383754611, 118563955948187L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decode(49167026, 49172370, 59738749284239L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  override fun cancel() {
    log { decode(-793387911, -793389677, 124664927340870L.toInt()) }
    lifetime.terminate()
  }

  /**
   * The lambda runs only when debug logging is on, so message strings and printToString calls cost
   * nothing otherwise; each line carries the browser and request ids.
   */
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      val salt = 79512118060328L.toInt()
      LOG.debug(
        "${decode(-611487740, -611506183, salt)}$browserId${decode(-611487737, -611490960, salt)}$requestId" +
        "${decode(-611487738, 611509028, salt)}${messageProvider()}"
      )
    }
  }

  companion object {
    private val shiftTable = intArrayOf(
      103, 55, 167, 146, 76, 245, 214, 82, 189, 230,
      113, 52, 18, 138, 196, 42, 239, 119, 194, 147,
      93, 235, 206, 222, 166, 225, 101, 173, 60, 24,
      58, 174, 205, 250, 43, 243, 9, 192, 224, 4,
      176, 117, 153, 251, 156, 159, 102, 13, 104, 215,
      20, 8, 47, 185, 171, 26, 112, 237, 181, 27,
      72, 56, 132, 121, 252, 231, 35, 161, 75, 204,
      182, 241, 129, 218, 183, 31, 123, 90, 79, 122,
      148, 228, 80, 2, 188, 193, 100, 41, 70, 199,
      14, 187, 69, 23, 86, 160, 19, 15, 203, 110,
      135, 128, 59, 217, 172, 63, 91, 169, 106, 95,
      16, 3, 202, 198, 142, 78, 207, 158, 89, 92,
      220, 219, 65, 21, 164, 29, 180, 216, 38, 120,
      96, 165, 143, 184, 177, 57, 255, 40, 126, 238,
      131, 34, 114, 191, 39, 162, 77, 99, 25, 134,
      33, 17, 98, 201, 7, 0, 248, 67, 209, 232,
      64, 157, 212, 6, 44, 254, 97, 136, 81, 145,
      133, 127, 116, 236, 115, 48, 73, 140, 226, 61,
      249, 107, 200, 179, 195, 62, 28, 1, 186, 124,
      30, 244, 213, 190, 175, 109, 118, 151, 50, 83,
      108, 22, 37, 152, 211, 105, 210, 36, 168, 11,
      154, 137, 227, 87, 12, 149, 144, 88, 234, 46,
      139, 170, 54, 45, 240, 71, 10, 197, 32, 221,
      49, 5, 111, 208, 141, 68, 84, 125, 229, 150,
      233, 178, 51, 163, 94, 223, 66, 53, 246, 242,
      74, 155, 253, 85, 247, 130
    )

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Holds at most 31 entries; the slot order is the index decode later computes.
      val strings = arrayOfNulls<String>(31)
      var count = 0
      var data = ""
      var chunkLength = 5
      var offset = -1
      var key = 51
      var lastPart = false
      // Walks the data in chunks, XORing each char with key xor a mask that cycles with period 7
      // over the char position. Then it moves to a second pass with key 17 and an initial chunk
      // length of 2.
      while (true) {
        if (data.isEmpty()) break // the encoded data is left out of this copy
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 97
            1 -> 122
            2 -> 56
            3 -> 95
            4 -> 104
            5 -> 76
            else -> 9
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // The char at offset holds the next chunk's length, and the increment at the top of the
        // loop skips over it.
        if (offset < data.length) {
          // The next chunk's length is stored in the char right before it
          chunkLength = data[offset].code
          continue
        }
        if (lastPart) break
        lastPart = true
        data = ""
        chunkLength = 2
        offset = -1
        key = 17
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    // Decodes the stored string selected by id and salt once and caches it
    private fun decode(id: Int, seed: Int, salt: Int): String {
      val index = (id xor salt xor 0x1521) and 0xffff
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The shift comes from shiftTable by the low byte of the first char. For example, a low
        // byte of 10 with a shift of 20 gives 10 - 20 = -10, which wraps to 246.
        val shift = shiftTable[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate keys. After each char, its key is rotated right by 3
        // within 8 bits and mixed with the decoded char, so every output depends on all earlier
        // chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Caching means each index is decoded at most once per cache fill, with later calls
        // returning the stored string.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
