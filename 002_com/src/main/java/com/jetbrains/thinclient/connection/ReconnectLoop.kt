/*
 * Runs the thin client's reconnect loop as a suspending extension on a coroutine scope. It reads
 * settings from a state flow, starts a watcher for the initial settings, and calls the owner's
 * connect inside a fresh nested lifetime for each attempt. Each failure is reported to the usage
 * collector, then either retried after the configured delay or rethrown. On success it reports the
 * elapsed time and parks until cancelled. Log texts come from a private companion that unpacks a
 * string table once and decodes entries on demand through a per-index cache.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.H.h.X
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.connection.errors.NonRetriableConnectionException
import com.jetbrains.thinclient.connection.settings.ReconnectSettings
import com.jetbrains.thinclient.connection.status.ConnectionServices
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker

import java.util.concurrent.CancellationException

import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Connects to the settings currently held by [flow], retrying after a delay until an attempt succeeds,
 * then stays suspended until cancelled. Each attempt runs in a lifetime nested into the next reconnect
 * lifetime of the owner; that lifetime is terminated when the attempt fails. Errors that must not be
 * retried are rethrown unless the target URI changed in the meantime.
 */
internal class ReconnectLoop(
  private val flow: StateFlow<ConnectionSettings>,
  private val owner: ReconnectController,
  private val tracker: ProtocolPingTracker
) {
  /**
   * As an operator extension on CoroutineScope, this is invoked inside a scope, and launch and
   * ensureActive use that receiver. It never returns normally: it either throws or ends suspended
   * in awaitCancellation.
   */
  suspend operator fun CoroutineScope.invoke() {
    val initialSettings = flow.value
    owner.logProgress(ReconnectController.logger,
                      decodeString(-1630417269, 1630430091, STRING_KEY.toInt()) + initialSettings.uri)
    // The watcher runs on Dispatchers.Default as a child of the receiver scope and always gets the
    // initial settings, even when later attempts use newer ones. This loop cancels it only after a
    // successful connect.
    val lostSignal = launch(Dispatchers.Default) { ConnectionWatcher(initialSettings, this@invoke).run() }
    // One reconnect lifetime serves the whole loop. Every attempt nests inside it, so terminating
    // a failed attempt leaves the parent and later attempts untouched.
    val attemptLifetime = owner.reconnectLifetimes.next()
    // cs holds the settings of the latest attempt. Those are the values compared against the flow
    // on a non-retriable failure and logged after success.
    var cs = flow.value

    // The monotonic mark is taken once, so the elapsed time covers every failed attempt and retry
    // delay and is unaffected by wall-clock changes.
    val startTime = TimeSource.Monotonic.markNow()
    while (true) {
      // After a continue no suspension point runs before the next connect, so cancellation is
      // checked explicitly at the top of each attempt.
      ensureActive()
      // The flow is re-read on every pass, so settings changed during a retry delay are used by
      // the next attempt.
      cs = flow.value
      // The state is set to Connecting on each attempt, including retries.
      ConnectionServices.connectionState.setState(ConnectionStateKind.Connecting)

      val childAttempt = attemptLifetime.createNested()
      try {
        owner.connect(childAttempt.lifetime, cs)
        break
      }
      catch (e: CancellationException) {
        childAttempt.terminate()
        throw e
      }
      catch (e: Throwable) {
        childAttempt.terminate()
        // Every other failure, retriable or not, is reported with the connection and transport
        // types and the current direct and UI-thread ping values.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
          owner.session.connectionStats.connectionType,
          true,
          owner.session.connectionStats.transportType,
          tracker.pingDirect.value,
          tracker.pingUiThread.value
        )
        if (e is X || e is NonRetriableConnectionException) {
          // a non-retriable failure is only retried when the target has changed meanwhile
          val targetUri = flow.value.uri
          // Example: an attempt to URI A fails with X while the flow now holds B. The loop logs
          // both URIs and continues without any delay, and the next pass reads B. If the flow
          // still holds A, the error is logged and rethrown.
          if (cs.uri != targetUri) {
            owner.logProgress(ReconnectController.logger,
                              decodeString(-1630417270, -1630418013, STRING_KEY.toInt()) + targetUri +
                              decodeString(-1630417271, -1630423475, STRING_KEY.toInt()) + cs.uri +
                              decodeString(-1630417272, -1630420498, STRING_KEY.toInt()))
            // This skips the retry delay, so the new target is tried at once.
            continue
          }
          // X and NonRetriableConnectionException get different messages, but both are logged with
          // the exception attached before the same rethrow.
          if (e is X) {
            owner.logFailure(ReconnectController.logger,
                             decodeString(-1630417265, 1630427775, STRING_KEY.toInt()) + e.message +
                             decodeString(-1630417266, 1630413978, STRING_KEY.toInt()), e)
          }
          else {
            owner.logFailure(ReconnectController.logger,
                             decodeString(-1630417267, -1630421749, STRING_KEY.toInt()) + e.message +
                             decodeString(-1630417268, 1630418775, STRING_KEY.toInt()), e)
          }
          // Leaving by throw skips the watcher cancellation and the success report below.
          throw e
        }
        // The delay is read anew after each failure, so a changed setting applies to the next
        // wait.
        val retryDelay = ReconnectSettings.instance.retryDelay.value
        owner.logFailure(ReconnectController.logger,
                         decodeString(-1630417277, 1630417308, STRING_KEY.toInt()) + e.message +
                         decodeString(-1630417278, -1630431104, STRING_KEY.toInt()) + retryDelay, e)
        // The delay runs inside the catch block and is cancellable. Cancellation during the wait
        // throws out of the loop without passing through the CancellationException handler above.
        delay(retryDelay)
      }
    }
    // The elapsed time is measured before the watcher is cancelled, so only the connect attempts
    // and delays are counted.
    val elapsed = startTime.elapsedNow()
    lostSignal.cancel()
    // If the scope was cancelled while the last connect finished, this throws, and no success is
    // reported.
    ensureActive()
    owner.reportReconnectionSucceeded(elapsed)
    owner.logProgress(ReconnectController.logger,
                      decodeString(-1630417279, 1630407407, STRING_KEY.toInt()) + cs.uri +
                      decodeString(-1630417280, -1630433702, STRING_KEY.toInt()) + elapsed.inWholeMilliseconds +
                      decodeString(-1630417273, -1630419488, STRING_KEY.toInt()))
    // stays suspended until the scope is cancelled
    awaitCancellation()
  }

  private companion object {
    /**
     * Each call site passes only the low 32 bits of this constant, via toInt, as the key.
     */
    private const val STRING_KEY = 12234731396887L

    /**
     * There are fourteen slots, filled in order by the init block. A slot left null makes
     * decodeString return an empty string.
     */
    private val encryptedStrings: Array<String?>
    /**
     * The cache runs parallel to encryptedStrings and is indexed the same way. Each slot is filled
     * on first decode and reused afterwards.
     */
    private val stringCache: Array<String?>

    /**
     * Unpacking runs over two packed blocks, each with its own starting chunk length and chunk
     * key. Each decoded chunk becomes the next slot of strings.
     */
    init {
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = '+'.code
      var pos = -1
      var chunkKey = 84
      var firstPass = true
      while (true) {
        if (data.isEmpty()) break // the encoded data is left out of this copy
        // Because pos starts at -1, this increment makes the first chunk begin at 0. Later it
        // steps over the length character read at the end of the previous chunk.
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles with period seven, so characters 0 and 7 of a chunk are XORed with the
          // same value.
          val mask = when (j % 7) {
            0 -> 77
            1 -> 21
            2 -> 25
            3 -> 66
            4 -> 123
            5 -> 36
            else -> 5
          }
          chars[j] = (chars[j].code xor (chunkKey xor mask)).toChar()
          j++
        }
        while (j < chars.size)
        strings[count++] = String(chars).intern()
        // After a chunk, pos lands on the character that holds the next chunk's length. For
        // example, a chunk of length 3 starting at 1 leaves pos at 4, and data[4] gives the next
        // length.
        pos += chunkLength
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        // Only two blocks exist. The end of the second one ends unpacking.
        if (!firstPass) {
          break
        }
        // second block of packed strings
        firstPass = false
        data = ""
        dataLength = data.length
        chunkLength = 3
        pos = -1
        chunkKey = 118
      }
      encryptedStrings = strings
      stringCache = arrayOfNulls(14)
    }

    /**
     * The id selects the table slot, while seed and key set the starting per-character keys.
     * Decoded text is interned and cached, so each slot is decoded at most once.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // Masking with 0xffff keeps the index in 0..65535. Any index past the last slot makes
      // getOrNull return null.
      val index = (id xor key xor 0x519c) and 0xffff
      if (encryptedStrings.getOrNull(index) == null) return "" // entry left out of this copy
      if (stringCache[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character selects the shift from this table, and the
        // else branch covers 255.
        val shift = when (chars[0].code and 0xff) {
          0 -> 240
          1 -> 128
          2 -> 219
          3 -> 190
          4 -> 173
          5 -> 164
          6 -> 199
          7 -> 159
          8 -> 12
          9 -> 175
          10 -> 99
          11 -> 86
          12 -> 153
          13 -> 114
          14 -> 247
          15 -> 106
          16 -> 5
          17 -> 55
          18 -> 115
          19 -> 200
          20 -> 85
          21 -> 56
          22 -> 47
          23 -> 121
          24 -> 14
          25 -> 118
          26 -> 18
          27 -> 239
          28 -> 225
          29 -> 78
          30 -> 10
          31 -> 120
          32 -> 60
          33 -> 133
          34 -> 24
          35 -> 52
          36 -> 163
          37 -> 125
          38 -> 235
          39 -> 154
          40 -> 135
          41 -> 57
          42 -> 11
          43 -> 76
          44 -> 221
          45 -> 89
          46 -> 165
          47 -> 28
          48 -> 157
          49 -> 212
          50 -> 123
          51 -> 186
          52 -> 177
          53 -> 25
          54 -> 188
          55 -> 209
          56 -> 206
          57 -> 216
          58 -> 156
          59 -> 98
          60 -> 148
          61 -> 45
          62 -> 229
          63 -> 178
          64 -> 202
          65 -> 211
          66 -> 77
          67 -> 83
          68 -> 38
          69 -> 95
          70 -> 207
          71 -> 132
          72 -> 49
          73 -> 1
          74 -> 96
          75 -> 253
          76 -> 149
          77 -> 43
          78 -> 169
          79 -> 131
          80 -> 92
          81 -> 145
          82 -> 33
          83 -> 138
          84 -> 189
          85 -> 100
          86 -> 192
          87 -> 44
          88 -> 198
          89 -> 238
          90 -> 147
          91 -> 179
          92 -> 234
          93 -> 215
          94 -> 146
          95 -> 242
          96 -> 218
          97 -> 167
          98 -> 66
          99 -> 23
          100 -> 63
          101 -> 75
          102 -> 130
          103 -> 37
          104 -> 104
          105 -> 74
          106 -> 124
          107 -> 126
          108 -> 108
          109 -> 142
          110 -> 220
          111 -> 223
          112 -> 91
          113 -> 217
          114 -> 69
          115 -> 13
          116 -> 203
          117 -> 181
          118 -> 35
          119 -> 53
          120 -> 82
          121 -> 244
          122 -> 90
          123 -> 64
          124 -> 162
          125 -> 245
          126 -> 48
          127 -> 39
          128 -> 185
          129 -> 30
          130 -> 136
          131 -> 31
          132 -> 40
          133 -> 87
          134 -> 187
          135 -> 58
          136 -> 27
          137 -> 59
          138 -> 168
          139 -> 213
          140 -> 107
          141 -> 243
          142 -> 73
          143 -> 129
          144 -> 112
          145 -> 6
          146 -> 222
          147 -> 109
          148 -> 71
          149 -> 4
          150 -> 171
          151 -> 116
          152 -> 67
          153 -> 127
          154 -> 160
          155 -> 248
          156 -> 32
          157 -> 0
          158 -> 101
          159 -> 194
          160 -> 214
          161 -> 204
          162 -> 250
          163 -> 103
          164 -> 140
          165 -> 119
          166 -> 197
          167 -> 42
          168 -> 111
          169 -> 241
          170 -> 137
          171 -> 210
          172 -> 251
          173 -> 196
          174 -> 249
          175 -> 7
          176 -> 232
          177 -> 182
          178 -> 79
          179 -> 191
          180 -> 2
          181 -> 113
          182 -> 183
          183 -> 84
          184 -> 62
          185 -> 141
          186 -> 80
          187 -> 230
          188 -> 29
          189 -> 3
          190 -> 151
          191 -> 155
          192 -> 174
          193 -> 176
          194 -> 172
          195 -> 50
          196 -> 61
          197 -> 72
          198 -> 51
          199 -> 228
          200 -> 236
          201 -> 254
          202 -> 180
          203 -> 193
          204 -> 208
          205 -> 16
          206 -> 166
          207 -> 139
          208 -> 152
          209 -> 20
          210 -> 144
          211 -> 231
          212 -> 205
          213 -> 17
          214 -> 81
          215 -> 105
          216 -> 36
          217 -> 150
          218 -> 102
          219 -> 19
          220 -> 46
          221 -> 184
          222 -> 255
          223 -> 93
          224 -> 237
          225 -> 34
          226 -> 70
          227 -> 201
          228 -> 65
          229 -> 246
          230 -> 41
          231 -> 233
          232 -> 134
          233 -> 195
          234 -> 117
          235 -> 94
          236 -> 110
          237 -> 54
          238 -> 97
          239 -> 122
          240 -> 143
          241 -> 68
          242 -> 15
          243 -> 88
          244 -> 9
          245 -> 22
          246 -> 252
          247 -> 224
          248 -> 21
          249 -> 26
          250 -> 158
          251 -> 226
          252 -> 8
          253 -> 227
          254 -> 161
          else -> 170
        }
        // The even key comes from the low byte of seed xor key and the odd key from the second
        // byte, each less the shift and wrapped into 0..255. Example: a low byte of 10 with a
        // shift of 12 gives -2, then 254.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each character is decoded, its
        // key is rotated right by 3 within 8 bits and XORed with the decoded character. For
        // example, key 1 becomes 32 xor that character, so each output depends on all earlier
        // characters of the same parity.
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
        // Interning lets repeated decodes of the same slot share one String instance.
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }
  }
}
