/*
 * Implements a session connection over HTTP. Each public operation wraps its payload in an
 * ApiRequest aimed at the URI built from the session's server URL, sends it through the inherited
 * performRequest, and decodes the JSON reply with ProtocolSerialization. Most calls go through the
 * private execute helper, which turns a 404 into EndpointNotFoundException when control flags are
 * present. connect and disconnect fall back to a smaller notification request after an I/O
 * failure, and they log any other failure of the first request instead of throwing it. Log and
 * error texts come from decryptString, which decodes entries of a packed string table on first use
 * and caches them.
 */
package com.intellij.cwm.http.client

import com.intellij.cwm.http.client.requests.ApiRequest
import com.intellij.cwm.http.client.requests.ConnectApiRequest
import com.intellij.cwm.http.client.requests.ConnectNotificationApiRequest
import com.intellij.cwm.http.client.requests.DisconnectApiRequest
import com.intellij.cwm.http.client.requests.DisconnectNotificationApiRequest
import com.intellij.cwm.http.client.requests.ForwardApiRequest
import com.intellij.cwm.http.client.requests.HostCommandApiRequest
import com.intellij.cwm.http.client.requests.PingApiRequest
import com.intellij.cwm.http.client.requests.TokenExchangeApiRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ClientConnectedInfo
import com.jetbrains.codeWithMe.model.ClientConnectedNotification
import com.jetbrains.codeWithMe.model.ClientDisconnectedInfo
import com.jetbrains.codeWithMe.model.ClientDisconnectedNotification
import com.jetbrains.codeWithMe.model.ClientIdentifier
import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.ClientResponse
import com.jetbrains.codeWithMe.model.HostCommand
import com.jetbrains.codeWithMe.model.HostCommandResult
import com.jetbrains.codeWithMe.model.PingInfo
import com.jetbrains.codeWithMe.model.ProtocolSerialization
import com.jetbrains.codeWithMe.model.TokenExchangeResult
import com.jetbrains.codeWithMe.model.Transport
import kotlinx.serialization.decodeFromString
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

/**
 * The settings object must also be an HttpClientSettings for the base class, and a
 * SharedSessionSettings for session operations; otherwise the casts fail with ClassCastException.
 */
internal class HttpConnection(private val session: ConnectionSettings) : BaseHttpClient((session as HttpClientSettings)), SessionConnection  {
  /**
   * Reports a client connection. The moniker is sent only when control flags are present, and the
   * user subject is sent whenever it is non-null.
   */
  override fun connect(
    transport: Transport,
    connectionClientId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?
  ) {
    val flags = BaseHttpClient.controlFlags()
    if (flags != null) {
      require(session is SharedSessionSettings) { decryptString(1646239200 - (-18014).toChar().code, -1646239200 - -(-2284).toChar().code, 36727911540362L.toInt()) }
    }
    try {
      this.execute<EmptyResponse>(ConnectApiRequest(this.serverUri(), ClientConnectedInfo((session as SharedSessionSettings).sessionId(), (session as SharedSessionSettings).clientToken(), transport, connectionClientId, if (flags != null && connectedClientMoniker != null) ClientIdentifier(connectedClientMoniker) else null, if (connectedUserSubject != null) ClientIdentifier(connectedUserSubject) else null)))
    }
    catch (ex: IOException) {
      // An I/O failure of the full request is logged at info level and replaced by a notification
      // carrying only the transport and client id. That fallback bypasses execute, so a 404 there
      // is not mapped. Any exception it throws reaches the caller, because the Throwable handler
      // below covers only the try block.
      BaseHttpClient.logger.info(decryptString(1646239200 - (-18009).toChar().code, 1646239200 - (-19398).toChar().code, 36727911540362L.toInt()), ex)
      // On I/O failure, send the reduced notification instead
      val notification = ConnectNotificationApiRequest(this.serverUri(), ClientConnectedNotification(transport, connectionClientId))
      val json = ProtocolSerialization.json()
      this.performRequest(notification.endpoint().path(), notification.url(), notification.method(), notification.body(), notification.headers(), { response: String -> json.decodeFromString<EmptyResponse>(response) }, EmptyResponse::class, notification.options())
    }
    catch (ex: Throwable) {
      // Any other failure of the full request is logged as a warning and swallowed, so connect
      // returns normally.
      BaseHttpClient.logger.warn(decryptString(1646239200 - (-18008).toChar().code, 1646239200 - (-4865).toChar().code, 36727911540362L.toInt()), ex)
    }
  }
  
  /**
   * Mirrors connect for the end of a session, adding the connection time and the reason; the same
   * flag, fallback and logging rules apply.
   */
  override fun disconnect(
    transport: Transport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?
  ) {
    val flags = BaseHttpClient.controlFlags()
    if (flags != null) {
      require(session is SharedSessionSettings) { decryptString(1478862810 - (-29487).toChar().code, -1478862810 - -10399, 71894936394167L.toInt()) }
    }
    try {
      this.execute<EmptyResponse>(DisconnectApiRequest(this.serverUri(), ClientDisconnectedInfo((session as SharedSessionSettings).sessionId(), (session as SharedSessionSettings).clientToken(), transport, connectionTimeMs, disconnectReason, connectionClientId, if (flags != null && disconnectedClientMoniker != null) ClientIdentifier(disconnectedClientMoniker) else null, if (disconnectedUserSubject != null) ClientIdentifier(disconnectedUserSubject) else null)))
    }
    catch (ex: IOException) {
      BaseHttpClient.logger.info(decryptString(1478862810 - (-29488).toChar().code, -1478862810 - -(-23915).toChar().code, 71894936394167L.toInt()), ex)
      // On I/O failure, send the reduced notification instead
      val notification = DisconnectNotificationApiRequest(this.serverUri(), ClientDisconnectedNotification(transport, connectionTimeMs, disconnectReason, connectionClientId))
      val json = ProtocolSerialization.json()
      this.performRequest(notification.endpoint().path(), notification.url(), notification.method(), notification.body(), notification.headers(), { response: String -> json.decodeFromString<EmptyResponse>(response) }, EmptyResponse::class, notification.options())
    }
    catch (ex: Throwable) {
      BaseHttpClient.logger.warn(decryptString(1478862810 - (-29489).toChar().code, -1478862810 - -27438, 71894936394167L.toInt()), ex)
    }
  }
  
  /**
   * There is no local handling here: HTTP errors reach the caller, with a 404 mapped by execute
   * when flags exist.
   */
  override fun sendRequest(request: ClientRequest): ClientResponse {
    return this.execute<ClientResponse>(ForwardApiRequest(this.serverUri(), request))
  }
  
  override fun sendCommand(request: HostCommand): HostCommandResult {
    return this.execute<HostCommandResult>(HostCommandApiRequest(this.serverUri(), request))
  }
  
  /**
   * Unlike connect, ping has no fallback or logging, so any failure propagates to the caller.
   */
  override fun ping() {
    val flags = BaseHttpClient.controlFlags()
    if (flags != null) {
      require(session is SharedSessionSettings) { decryptString(-1299296910 - 23931, 1299296910 + (-15955).toChar().code, 112685757623625L.toInt()) }
    }
    this.execute<EmptyResponse>(PingApiRequest(this.serverUri(), PingInfo((session as SharedSessionSettings).sessionId(), (session as SharedSessionSettings).clientToken())))
  }
  
  /**
   * Exchanges a one-time token only when control flags are present and the session uses
   * TokenSessionSettings; otherwise it throws IllegalArgumentException. It calls performRequest
   * directly, so a 404 stays an ErrorHttpResponseException.
   */
  override fun exchangeToken(oneTimeToken: String): TokenExchangeResult {
    val flags = BaseHttpClient.controlFlags()
    if (flags != null && session is TokenSessionSettings) {
      val tokenRequest = TokenExchangeApiRequest(this.serverUri(), oneTimeToken)
      val json = ProtocolSerialization.json()
      return this.performRequest(tokenRequest.endpoint().path(), tokenRequest.url(), tokenRequest.method(), tokenRequest.body(), tokenRequest.headers(), { response: String -> json.decodeFromString<TokenExchangeResult>(response) }, TokenExchangeResult::class, tokenRequest.options()).first
    }
    throw IllegalArgumentException(decryptString(2139455610 - (-10470).toChar().code, -2139455610 - -(-4963).toChar().code, 90754798365656L.toInt()))
  }
  
  /**
   * The URI is parsed anew on every request from the session's current server URL, and a malformed
   * URL throws URISyntaxException out of whichever operation called this.
   */
  @Throws(URISyntaxException::class)
  override fun serverUri(): URI {
    return URI(this.session.serverUrl())
  }
  
  // Sends the request and reports a missing endpoint (HTTP 404) as EndpointNotFoundException
  private inline fun <reified TResp : Any> execute(request: ApiRequest): TResp {
    // Flags are read before sending because the 404 mapping below depends on them. performRequest
    // returns a pair whose first element is the body decoded as TResp, which the reified type
    // parameter resolves.
    val flags = BaseHttpClient.controlFlags()
    val json = ProtocolSerialization.json()
    return try {
      this.performRequest(request.endpoint().path(), request.url(), request.method(), request.body(), request.headers(), { response: String -> json.decodeFromString<TResp>(response) }, TResp::class, request.options()).first
    }
    catch (ex: ErrorHttpResponseException) {
      // Only a 404 with flags present is converted; every other status, or any status without
      // flags, is rethrown unchanged.
      if (flags != null && ex.responseCode == 404) {
        throw EndpointNotFoundException(ex.presentableMessage, ex)
      }
      else {
        throw ex
      }
    }
  }
  
  companion object {
    /**
     * decryptString looks up the low byte of an entry's first character here and subtracts the
     * result from both running keys.
     */
    private val decryptTable: IntArray = intArrayOf(146, 6, 185, 34, 44, 93, 131, 116, 155, 233, 0, 76, 224, 2, 85, 130, 184, 97, 172, 41, 245, 65, 40, 226, 235, 167, 20, 178, 156, 89, 10, 220, 247, 67, 223, 25, 251, 8, 96, 145, 82, 111, 140, 66, 164, 234, 56, 138, 3, 28, 55, 81, 255, 32, 17, 47, 7, 179, 198, 86, 232, 70, 144, 11, 69, 73, 218, 120, 152, 124, 163, 150, 129, 103, 16, 95, 60, 139, 254, 90, 209, 98, 43, 137, 204, 83, 149, 194, 14, 45, 117, 118, 158, 61, 195, 168, 5, 225, 94, 170, 53, 135, 173, 57, 4, 236, 58, 181, 134, 249, 222, 80, 74, 126, 228, 166, 248, 253, 252, 46, 216, 101, 22, 108, 242, 64, 189, 238, 148, 13, 201, 78, 18, 105, 217, 159, 215, 151, 243, 63, 193, 110, 62, 244, 202, 208, 207, 121, 241, 210, 162, 27, 59, 171, 175, 197, 77, 79, 161, 182, 190, 239, 231, 237, 68, 200, 88, 132, 75, 31, 107, 123, 109, 199, 42, 203, 187, 52, 24, 54, 180, 114, 71, 191, 136, 122, 36, 19, 87, 143, 183, 213, 177, 48, 113, 35, 91, 192, 37, 21, 246, 29, 153, 92, 176, 196, 214, 186, 12, 127, 115, 250, 1, 125, 72, 112, 157, 169, 240, 49, 147, 160, 104, 38, 205, 102, 165, 211, 212, 100, 51, 142, 106, 133, 23, 219, 15, 174, 30, 99, 119, 50, 188, 128, 141, 230, 229, 33, 221, 9, 39, 154, 206, 26, 84, 227)
    
    // XOR pattern applied to the packed string table, cycling over 7 positions
    private val unpackKeys: IntArray = intArrayOf(96, 98, 3, 51, 117, 99, 115)
    
    // Two packed segments; each chunk after the first is prefixed by its length
    private val encodedStrings: Array<String?> = run {
      // Holds up to 17 entries, matching decodedStrings. count carries over from the first segment
      // to the second, so entries are filled in order across both.
      val strings = arrayOfNulls<String>(17)
      var count = 0
      // Each triple gives the packed text, the length of its first chunk and the key mixed into
      // every character of that segment.
      for ((packed, firstLength, segmentKey) in listOf(Triple("", '\r'.code, 12), Triple("", '6'.code, 39))) {
        var position = 0
        var length = firstLength
        while (true) {
          if (packed.isEmpty()) break // the encoded data is left out of this copy
          val chars = packed.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            // Character j of a chunk uses unpackKeys[j % 7], so positions 0 and 7 share a key, and
            // j restarts at zero with each chunk.
            chars[j] = (chars[j].code xor (segmentKey xor unpackKeys[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= packed.length) {
            break
          }
          // After each chunk, the next character holds the length of the following chunk and is
          // skipped.
          length = packed[position].code
          position++
        }
      }
      strings
    }
    
    /**
     * Cache of decoded results, indexed like encodedStrings; a slot is filled on the first request
     * for it, and later calls return the cached string.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls<String>(17)
    
    /**
     * Derives the table index from indexSeed and mask, and the two byte keys from keySeed and
     * mask.
     */
    private fun decryptString(indexSeed: Int, keySeed: Int, mask: Int): String {
      // The low 16 bits of the XOR pick the slot; for example, indexSeed xor mask equal to 0x2B5
      // gives 0x2B5 xor 0x2B7 = 2.
      val index = 0xFFFF and (indexSeed xor mask xor 0x2B7)
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      var decoded = decodedStrings[index]
      if (decoded == null) {
        val ca: CharArray = encodedStrings[index]!!.toCharArray()
        val offset = decryptTable[0xFF and ca[0].code]
        val key = keySeed xor mask
        // The low byte of the key seeds even positions and the next byte seeds odd ones, each
        // reduced by the offset and wrapped into 0..255: a low byte of 16 with offset 40 gives
        // -24, which becomes 232.
        var evenKey = (0xFF and key) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
          
        var oddKey = ((0xFFFF and key) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
          
        for (i in ca.indices) {
          if (i % 2 == 0) {
            ca[i] = (ca[i].code xor evenKey).toChar()
            // The key then rotates right by three bits within a byte and is mixed with the
            // just-decoded character, so each output depends on every earlier one at the same
            // parity; 232 rotates to 29 before the XOR.
            evenKey = 0xFF and (((evenKey ushr 3) or (evenKey shl 5)) xor ca[i].code)
          }
          else {
            ca[i] = (ca[i].code xor oddKey).toChar()
            oddKey = 0xFF and (((oddKey ushr 3) or (oddKey shl 5)) xor ca[i].code)
          }
        }
        // Interning the result and storing it in decodedStrings make later calls with the same
        // index return the same instance.
        decoded = String(ca).intern()
        decodedStrings[index] = decoded
      }
      return decoded
    }
  }
}
