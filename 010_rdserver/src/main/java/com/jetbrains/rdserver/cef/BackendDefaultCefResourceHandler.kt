/*
 * Forwards the embedded Chromium browser's resource requests through java.net URLConnection and
 * feeds the reply back to it. CEF calls processRequest first, which opens the connection, copies
 * headers, method and body, and signals readiness. Then getResponseHeaders copies status, headers,
 * MIME type and length, readResponse streams the body in chunks, and cancel closes the stream. All
 * four methods share the single connection field, so processRequest must run before the others.
 * The companion object builds the log message texts from packed tables on demand.
 */
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.HashMap
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

class BackendDefaultCefResourceHandler : CefResourceHandler {
  /**
   * Set only by processRequest; reading it earlier throws UninitializedPropertyAccessException,
   * which only cancel guards against.
   */
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      val url = URL(request.getURL())
      val connection = url.openConnection()
      this.connection = connection
      val headers = HashMap<String, String>()
      // The headers are collected in a HashMap, so each header name carries a single value.
      request.getHeaderMap(headers)
      for ((key, value) in headers) {
        this.connection.setRequestProperty(key, value)
      }
      val connectionT = this.connection


      if (connectionT is HttpURLConnection) {
        // A 3xx reply is not followed here, so its status and Location header reach
        // getResponseHeaders unchanged.
        connectionT.setInstanceFollowRedirects(false)
        connectionT.requestMethod = request.method

        // doOutput is set before outputStream is opened, and use closes the stream once the body
        // has been written.
        request.postData.asByteArray()?.let { postData ->
          connectionT.doOutput = true
          connectionT.outputStream.buffered().use { outputStream ->
            outputStream.write(postData)
          }
        }
      }
    }
    catch (e: IOException) {
      LOG.debug(decodeString(-1710499076, 1710494282, 35539143879051L.toInt()) + request.getURL(), e)
      // Returning false without calling Continue tells CEF that this handler does not serve the
      // request.
      return false
    }
    callback.Continue()
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    val connection = connection
    // The status line has a null key and is skipped. A header with several values is joined with
    // ", ", so ["a","b"] becomes "a, b".
    for ((key, value) in connection.headerFields) {
      if (key != null) {
        response.setHeaderByName(key, value.joinToString(), true)
      }
    }

    // Connections that are not HTTP, such as file URLs, report 200. An IOException while reading
    // the HTTP code yields -1.
    val responseCode = when (connection) {
      is HttpURLConnection -> {
        try {
          connection.responseCode
        }
        catch (e: IOException) {
          LOG.debug(decodeString(-1429760079, -1429736109, 61287753557195L.toInt()), e)
          -1
        }
      }
      else -> {
        200
      }
    }

    response.setStatus(responseCode)
    // Parameters are dropped from the type, so "text/html; charset=UTF-8" becomes "text/html". A
    // null content type leaves mimeType null.
    response.mimeType = connection.contentType
      ?.let { contentType -> contentType.indexOf(';').let { if (it == -1) contentType else contentType.substring(0, it) } }


    // URLConnection reports -1 when the length is unknown.
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val read = try {
      connection.getInputStream().read(dataOut, 0, bytesToRead)
    }
    catch (e: IOException) {
      LOG.debug(decodeString(1108816710, 1108818445, 17528870338599L.toInt()), e)
      -1
    }

    // A result of 0 or -1, whether from end of stream or a caught IOException, returns false and
    // ends the response without setting bytesRead.
    if (read > 0) {
      bytesRead.set(read)
      return true
    }
    return false
  }

  override fun cancel() {
    // This guard covers a cancel that arrives before processRequest or after processRequest failed
    // while parsing the URL.
    if (::connection.isInitialized) {
      try {
        connection.getInputStream().close()
      }
      catch (e: IOException) {
        // ok
      }
    }
  }

  companion object {
    private val XOR_KEYS = intArrayOf(73, 15, 75, 15, 8, 71, 89)

    private val SHIFT_TABLE = intArrayOf(
      252, 203, 92, 116, 173, 236, 214, 197, 247, 79,
      205, 91, 20, 23, 110, 29, 186, 84, 8, 143,
      132, 129, 238, 249, 133, 218, 122, 58, 97, 170,
      48, 216, 176, 53, 68, 175, 130, 139, 237, 158,
      83, 148, 46, 196, 19, 2, 230, 120, 223, 136,
      10, 99, 9, 39, 25, 167, 226, 171, 117, 14,
      56, 41, 219, 137, 37, 6, 126, 182, 189, 49,
      177, 181, 111, 95, 127, 85, 185, 63, 62, 159,
      213, 55, 128, 135, 217, 89, 82, 101, 59, 73,
      179, 235, 34, 190, 234, 239, 114, 149, 52, 241,
      220, 204, 169, 242, 22, 144, 142, 12, 147, 121,
      106, 81, 140, 54, 211, 65, 18, 201, 17, 74,
      45, 145, 153, 194, 154, 250, 246, 24, 192, 180,
      243, 77, 195, 138, 102, 13, 80, 123, 109, 207,
      26, 44, 5, 33, 156, 253, 193, 27, 240, 107,
      222, 228, 209, 210, 118, 61, 227, 40, 3, 187,
      231, 15, 166, 206, 70, 212, 184, 66, 157, 30,
      69, 108, 202, 232, 4, 47, 115, 28, 119, 162,
      75, 113, 198, 67, 38, 224, 178, 174, 43, 151,
      31, 168, 131, 255, 88, 78, 0, 141, 146, 233,
      90, 229, 57, 105, 134, 200, 124, 7, 244, 245,
      165, 36, 183, 64, 51, 87, 251, 152, 103, 112,
      35, 50, 150, 164, 191, 94, 72, 1, 104, 208,
      21, 161, 76, 42, 11, 16, 248, 125, 60, 86,
      100, 93, 96, 155, 172, 32, 160, 225, 188, 98,
      221, 254, 163, 215, 71, 199
    )

    /**
     * Both arrays have the same 17 slots. unpackStrings fills encodedStrings, and decodeString
     * caches its results in decodedStrings.
     */
    private val encodedStrings = arrayOfNulls<String>(17)
    private val decodedStrings = arrayOfNulls<String>(17)

    init {
      // The second block starts at the slot count returned by the first, so the pieces fill
      // consecutive slots.
      val count = unpackStrings("", 7, 28, 0)
      unpackStrings("", 8, 49, count)
    }

    // Splits a packed block into length-prefixed pieces and unmasks each one; returns the next free slot.
    private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
      var index = start
      var length = firstLength
      var position = -1
      while (true) {
        if (data.isEmpty()) return index // the encoded data is left out of this copy
        position++
        val chars = data.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor XOR_KEYS[j % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return index
        }
        // After the first piece, each piece's length is the code of the character that comes just
        // before it.
        length = data[position].code
      }
    }

    // Decodes the string in the selected slot once and caches the result.
    private fun decodeString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits are kept, and the slot must fall below 17 or the array access throws.
      val slot = (id xor seed xor 0x3371) and 0xffff
      val cached = decodedStrings[slot]
      if (cached != null) {
        return cached
      }
      // An empty slot returns an empty string and is not cached, so the lookup repeats on the next
      // call.
      val chars = (encodedStrings[slot] ?: return "").toCharArray() // entry left out of this copy
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      // Results below zero wrap into 0..255. For example, a low byte of 10 with shift 20 gives -10
      // + 256 = 246.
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
          // The key is rotated right by three bits within a byte and mixed with the decoded
          // character, so each character depends on the earlier ones of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
