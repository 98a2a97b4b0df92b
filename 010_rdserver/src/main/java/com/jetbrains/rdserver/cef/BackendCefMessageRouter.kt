/*
 * Routes browser queries arriving through the remote model to locally registered CEF
 * message-router handlers and returns the accepting handler's answer as a model response.
 * handleQuery offers a query to the handlers in list order. The first handler that accepts gets a
 * fresh callback, which is recorded in pendingQueries while the coroutine awaits it. removeHandler
 * and cancelPending walk that same map under its lock to cancel callbacks still outstanding. The
 * companion builds a string table at class load and decodes entries lazily for the debug log and
 * cancel messages.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Top-level and internal, so other files in this module can share this logger.
 */
internal val LOG = Logger.getInstance(BackendCefMessageRouter::class.java)

/**
 * The config goes straight to the CefMessageRouter base; all routing state below lives in this
 * instance.
 */
class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {

  companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Both decodeChunk calls fill one shared 18-slot table; the second call starts at the slot
      // count returned by the first.
      val strings = arrayOfNulls<String>(18)
      val count = decodeChunk("", 7, 18, strings, 0)
      decodeChunk("", 17, 122, strings, count)
      encodedStrings = strings
      // decodedStrings mirrors encodedStrings slot for slot and caches each decoded result.
      decodedStrings = arrayOfNulls(18)
    }

    // Each entry is followed by the length of the next one; returns the next free slot
    private fun decodeChunk(data: String, firstLength: Int, mask: Int, out: Array<String?>, start: Int): Int {
      var count = start
      var pos = -1
      var length = firstLength
      while (true) {
        if (data.isEmpty()) return count // the encoded data is left out of this copy
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        var j = 0
        do {
          // The per-character key is mask xor one of seven salts chosen by position mod 7; with
          // mask 18, position 0 uses 18 xor 80 = 66, and position 7 uses that same key again.
          val salt = when (j % 7) {
            0 -> 80
            1 -> 18
            2 -> 65
            3 -> 84
            4 -> 57
            5 -> 74
            else -> 6
          }
          chars[j] = (chars[j].code xor (mask xor salt)).toChar()
          j++
        } while (j < chars.size)
        out[count++] = String(chars).intern()
        pos += length
        // The character right after an entry holds the next entry's length, so the loop ends only
        // once pos passes the end of data.
        if (pos >= data.length) return count
        length = data[pos].code
      }
    }

    // Lazily decodes and caches an entry of the string table
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of index xor key xor the constant pick the slot, and the result must
      // be below 18 or the array access throws.
      val slot = (index xor key xor 0xfffff7a2.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = (encodedStrings[slot] ?: return "").toCharArray() // entry left out of this copy
        // The low byte of the first encoded character selects an offset from a fixed 256-entry
        // substitution table; a value not listed falls to else.
        val offset = when (chars[0].code and 0xff) {
          0 -> 238; 1 -> 236; 2 -> 211; 3 -> 14; 4 -> 173; 5 -> 12; 6 -> 40; 7 -> 36
          8 -> 25; 9 -> 249; 10 -> 65; 11 -> 252; 12 -> 79; 13 -> 55; 14 -> 241; 15 -> 98
          16 -> 1; 17 -> 160; 18 -> 141; 19 -> 212; 20 -> 163; 21 -> 3; 22 -> 248; 23 -> 24
          24 -> 197; 25 -> 31; 26 -> 210; 27 -> 253; 28 -> 54; 29 -> 167; 30 -> 152; 31 -> 136
          32 -> 226; 33 -> 178; 34 -> 96; 35 -> 145; 36 -> 89; 37 -> 215; 38 -> 49; 39 -> 201
          40 -> 102; 41 -> 82; 42 -> 67; 43 -> 16; 44 -> 223; 45 -> 95; 46 -> 151; 47 -> 169
          48 -> 194; 49 -> 193; 50 -> 27; 51 -> 124; 52 -> 19; 53 -> 176; 54 -> 189; 55 -> 88
          56 -> 78; 57 -> 250; 58 -> 213; 59 -> 47; 60 -> 64; 61 -> 115; 62 -> 60; 63 -> 99
          64 -> 150; 65 -> 106; 66 -> 28; 67 -> 76; 68 -> 147; 69 -> 21; 70 -> 148; 71 -> 118
          72 -> 48; 73 -> 94; 74 -> 208; 75 -> 100; 76 -> 75; 77 -> 200; 78 -> 168; 79 -> 45
          80 -> 221; 81 -> 51; 82 -> 232; 83 -> 111; 84 -> 80; 85 -> 0; 86 -> 220; 87 -> 161
          88 -> 190; 89 -> 108; 90 -> 122; 91 -> 91; 92 -> 177; 93 -> 143; 94 -> 97; 95 -> 72
          96 -> 230; 97 -> 125; 98 -> 68; 99 -> 195; 100 -> 127; 101 -> 34; 102 -> 242; 103 -> 112
          104 -> 10; 105 -> 175; 106 -> 86; 107 -> 166; 108 -> 156; 109 -> 255; 110 -> 50; 111 -> 185
          112 -> 154; 113 -> 33; 114 -> 239; 115 -> 114; 116 -> 41; 117 -> 228; 118 -> 32; 119 -> 225
          120 -> 92; 121 -> 244; 122 -> 71; 123 -> 245; 124 -> 191; 125 -> 5; 126 -> 53; 127 -> 123
          128 -> 187; 129 -> 13; 130 -> 138; 131 -> 204; 132 -> 135; 133 -> 233; 134 -> 59; 135 -> 113
          136 -> 30; 137 -> 90; 138 -> 246; 139 -> 85; 140 -> 149; 141 -> 174; 142 -> 224; 143 -> 133
          144 -> 153; 145 -> 192; 146 -> 43; 147 -> 44; 148 -> 199; 149 -> 237; 150 -> 17; 151 -> 180
          152 -> 196; 153 -> 235; 154 -> 126; 155 -> 66; 156 -> 81; 157 -> 162; 158 -> 107; 159 -> 6
          160 -> 139; 161 -> 130; 162 -> 218; 163 -> 254; 164 -> 9; 165 -> 101; 166 -> 83; 167 -> 57
          168 -> 222; 169 -> 22; 170 -> 69; 171 -> 110; 172 -> 146; 173 -> 7; 174 -> 172; 175 -> 63
          176 -> 207; 177 -> 62; 178 -> 39; 179 -> 84; 180 -> 105; 181 -> 182; 182 -> 18; 183 -> 128
          184 -> 171; 185 -> 217; 186 -> 61; 187 -> 52; 188 -> 183; 189 -> 42; 190 -> 179; 191 -> 119
          192 -> 70; 193 -> 26; 194 -> 132; 195 -> 74; 196 -> 15; 197 -> 165; 198 -> 20; 199 -> 159
          200 -> 129; 201 -> 134; 202 -> 109; 203 -> 93; 204 -> 131; 205 -> 247; 206 -> 184; 207 -> 229
          208 -> 227; 209 -> 140; 210 -> 87; 211 -> 77; 212 -> 11; 213 -> 117; 214 -> 142; 215 -> 243
          216 -> 46; 217 -> 216; 218 -> 209; 219 -> 120; 220 -> 2; 221 -> 157; 222 -> 206; 223 -> 37
          224 -> 202; 225 -> 155; 226 -> 121; 227 -> 186; 228 -> 35; 229 -> 234; 230 -> 23; 231 -> 137
          232 -> 116; 233 -> 56; 234 -> 103; 235 -> 231; 236 -> 251; 237 -> 205; 238 -> 158; 239 -> 73
          240 -> 38; 241 -> 4; 242 -> 144; 243 -> 181; 244 -> 170; 245 -> 188; 246 -> 164; 247 -> 219
          248 -> 198; 249 -> 58; 250 -> 214; 251 -> 240; 252 -> 104; 253 -> 8; 254 -> 203
          else -> 29
        }
        val mixed = seed xor key
        // evenKey comes from the low byte of seed xor key, and oddKey from the next byte, each
        // minus offset and wrapped into 0..255: a low byte of 10 with offset 238 gives 10 - 238 +
        // 256 = 28.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate running keys. After each character, the key is
        // rotated right by 3 within 8 bits (1 becomes 32) and XORed with the decoded character, so
        // each output depends on every earlier character of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Each slot is decoded once per class load; later calls return the cached string.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  // Copy-on-write lets handleQuery iterate handlers while another thread adds or removes one;
  // every change copies the array.
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  // Maps each accepting handler to the callbacks still being awaited, allowing several per
  // handler; every access is synchronized on this map.
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()
  override fun dispose() {
    // Do nothing
  }

  // first=true places the handler ahead of all others, so it is offered each query before them;
  // the method returns true even when the handler is already present.
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) handlers.add(0, handler) else handlers.add(handler)
    return true
  }

  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    val success = handlers.remove(handler)
    // Callbacks are cancelled only if the handler was registered. Their map entries stay in place
    // here, and handleQuery removes them in its finally block once its await ends.
    if (success) {
      synchronized(pendingQueries) {
        pendingQueries.get(handler).forEach {
          it.cancel(decodeString(-290582190 - 4875, -290582190 - 29992, 5008222456294L.toInt()))
        }
      }
    }
    return success
  }

  // A null browser or null handler matches everything, so cancelPending(null, null) cancels every
  // pending callback.
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      pendingQueries.entrySet().forEach {
        if (handler == null || handler == it.key) {
          it.value.forEach { callback ->
            if (browser == null || browser == callback.browser) {
              callback.cancel(decodeString(61962978, -61959620, 129317108354374L.toInt()))
            }
          }
        }
      }
    }
  }

  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
    log(browser, query) {
      "${decodeString(-759812790 - -28578, 759770424, 135670186732357L.toInt())}${query.persistent}" +
      "${decodeString(-759812790 - -28577, -759779831, 135670186732357L.toInt())}${query.request}"
    }
    val frame = query.frame.fromModel()
    for (handler in handlers) {
      // Each handler is offered its own fresh callback; a callback whose onQuery returns false is
      // dropped and never registered.
      val callback = CompletableCefQueryCallback(browser)
      if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)) {
        log(browser, query) { "${decodeString(-1493115320, 1493113518, 47362097490407L.toInt())}$handler" }
        // The callback is registered before the await so that removeHandler and cancelPending can
        // find and cancel it while this coroutine is suspended.
        synchronized(pendingQueries) {
          pendingQueries.putValue(handler, callback)
        }
        val response = try {
          callback.await()
        }
        catch (e: CancellationException) {
          // On coroutine cancellation the handler is told the query is gone, and the exception is
          // rethrown so the cancellation reaches the caller.
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decodeString(1496164050 + 1075, -1496164050 - -5418, 127030751550633L.toInt()) }
          throw e
        }
        catch (e: OurCancellationException) {
          // This exception does not propagate; it becomes a failure response with code -1 carrying
          // the exception's message.
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { "${decodeString(896445280, 896436172, 54991864814797L.toInt())}${e.message}" }
          return RdCefQueryFailure(-1, e.message)
        }
        finally {
          // Runs after success and after both catch paths, so no finished callback stays in the
          // map.
          synchronized(pendingQueries) {
            pendingQueries.remove(handler, callback)
          }
        }
        log(browser, query) { "${decodeString(1173469710 - 15511, -1173428583, 12140699093701L.toInt())}$response" }
        // Only the first accepting handler answers; handlers later in the list never see this
        // query.
        return response
      }
    }

    // if not handled by anyone
    log(browser, query) { decodeString(2125168980 + 22416, 2125168980 + 15695, 65985752346455L.toInt()) }
    // No handler accepted the query, so the result is a failure with code -1 and no message.
    return RdCefQueryFailure(-1, null)
  }

  private fun log(browser: CefBrowser, query: RdCefQuery, msg: () -> String) {
    // msg() runs only when debug logging is enabled, so callers' message templates are not built
    // otherwise; each line is prefixed with the browser identifier and the query id.
    if (LOG.isDebugEnabled) {
      val key = 133365230330274L.toInt()
      LOG.debug("${decodeString(2094142984, -2094146504, key)}${browser.identifier}" +
                "${decodeString(2094142985, -2094158949, key)}${query.queryId}" +
                "${decodeString(2094142986, -2094153461, key)}${msg()}")
    }
  }
}
