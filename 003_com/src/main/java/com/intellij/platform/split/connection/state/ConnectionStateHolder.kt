/*
 * Keeps a connection's lifecycle state in a replayed shared flow and lets it move only along a
 * fixed set of transitions. Callers pass candidate states to publishState, which queues them. One
 * coroutine checks each candidate against the latest accepted state and forwards it, and a second
 * coroutine hands every accepted state to the subclass's applyState, starting with NotConnected. A
 * rejected move is dropped silently, logged as an error, or thrown, depending on the pair of
 * states. The companion's packed string table supplies the log and error text through
 * decodeString, which decodes each entry once and caches it.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.relay.ConnectionCounter
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Subclasses supply logTag, applyState and terminate. Both collectors run in scope, so cancelling
 * it stops validation and application together.
 */
abstract class ConnectionStateHolder(
  protected val scope: CoroutineScope,
) {
  /**
   * With a replay of 1 the flow always holds the latest accepted state, which is what
   * awaitCurrentState reads. The extra buffer of 10 lets accepted states queue ahead of a slow
   * applyState before emit suspends.
   */
  protected val mutableStateFlow: MutableSharedFlow<ConnectionStateKind> =
    MutableSharedFlow (REPLAY, extraBufferCapacity = BUFFER_CAPACITY)

  /**
   * Outside code gets a read-only view, so it can observe states but cannot skip the transition
   * check.
   */
  val stateFlow: SharedFlow<ConnectionStateKind>
    get() = mutableStateFlow.asSharedFlow()
  /**
   * publishState writes here rather than to mutableStateFlow, so every state passes
   * isTransitionAllowed first. One collector drains it, so candidates are judged one at a time in
   * the order they were emitted.
   */
  private val stateChanges =
    MutableSharedFlow<ConnectionStateKind>(REPLAY, extraBufferCapacity = BUFFER_CAPACITY)

  init {
    // tryEmit succeeds because the buffer is still empty. Seeding the replay means the validator's
    // first awaitCurrentState returns NotConnected instead of suspending. initialState is a
    // companion value, so it is already set when this instance init runs.
    mutableStateFlow.tryEmit(initialState)
    // Accepts published states that are valid transitions from the current one.
    scope.launch {
      // Each accepted state becomes the base for the next check. For Connecting then Connected:
      // Connecting is accepted from NotConnected, then Connected is checked against Connecting and
      // accepted. If the check throws, the exception leaves collect and ends this coroutine, so
      // later published states are no longer forwarded.
      stateChanges.collect { newState ->
        if (isTransitionAllowed(awaitCurrentState(), newState)) {
          mutableStateFlow.emit(newState)
        }
      }
    }
    // Hands every accepted state over to the implementation.
    scope.launch {
      // This collector also receives the replayed value, so applyState first sees NotConnected, or
      // the latest state if the coroutine starts late.
      mutableStateFlow.collect { applyState(it) }
    }

    // connectionId is shared by every instance. The counter is read, incremented and written back
    // only when connectionId is null at construction time.
    if (ConnectionStateHolder.connectionId == null) {
      var count = ConnectionCounter.getCount()
      count++
      ConnectionCounter.setCount(count)
    }
  }

  abstract val logTag: String

  abstract suspend fun terminate(exitCode: Int, message: String?)

  /**
   * A single collector calls this once per accepted state, in acceptance order, and never runs two
   * calls at the same time.
   */
  abstract suspend fun applyState(state: ConnectionStateKind)

  /**
   * This suspends only if nothing has been replayed yet, and init seeds a value before any
   * collector reads it.
   */
  suspend fun awaitCurrentState(): ConnectionStateKind {
    return mutableStateFlow.first ()
  }

  /**
   * This only queues the state, so returning does not mean the state was accepted or applied. When
   * connectionId is null the call does nothing, not even log. emit suspends while the stateChanges
   * buffer is full.
   */
  suspend fun publishState(state: ConnectionStateKind) {
    // toInt keeps the low 32 bits of this Long, and that value is passed as the key to
    // decodeString.
    val stringKey = 49861842738779L
    if (connectionId != null) {
      // The debug lambda, including the string decoding, runs only when debug logging is enabled.
      log.debug { logTag + decodeString(1567394397, -1567401733, stringKey.toInt()) + state }
      stateChanges.emit(state)
    }
  }

  /**
   * Returns true to accept newValue and false to leave the current state in place. Throwing
   * branches end the validator coroutine, as described at the collect call.
   */
  private fun isTransitionAllowed(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    val stringKey = 76631664151070L
    if (connectionId != null)
      log.debug { logTag + decodeString(857660955, -857661807, stringKey.toInt()) + currentValue + decodeString(857660954, -857657058, stringKey.toInt()) + newValue + "" }


    // The rules are as follows. NotConnected may only go to Connecting. Connecting may go to
    // anything except NotConnected or itself. Connected may go to Faulted, Closed, Declined or
    // Terminated. Faulted, Closed and Declined may go to Connecting or Terminated. A repeat of the
    // same state returns false without a log, except NotConnected, which throws. A move to
    // NotConnected throws from every state. A move out of Terminated always throws.
    when (currentValue) {
      is ConnectionStateKind.NotConnected -> when (newValue) {
        is ConnectionStateKind.NotConnected ->
          rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting ->
          return true
        is ConnectionStateKind.Connected ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Closed ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Declined ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Terminated ->
          return logInvalidTransition(currentValue, newValue)
      }
      is ConnectionStateKind.Connecting -> when (newValue) {
        is ConnectionStateKind.NotConnected ->
          rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting ->
          return false
        is ConnectionStateKind.Connected ->
          return true
        is ConnectionStateKind.Faulted ->
          return true
        is ConnectionStateKind.Closed ->
          return true
        is ConnectionStateKind.Declined ->
          return true
        is ConnectionStateKind.Terminated ->
          return true
      }
      is ConnectionStateKind.Connected -> when (newValue) {
        is ConnectionStateKind.NotConnected ->
          rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Connected ->
          return false
        is ConnectionStateKind.Faulted ->
          return true
        is ConnectionStateKind.Closed ->
          return true
        is ConnectionStateKind.Declined ->
          return true
        is ConnectionStateKind.Terminated ->
          return true
      }
      is ConnectionStateKind.Faulted -> when (newValue) {
        is ConnectionStateKind.NotConnected ->
          rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting ->
          return true
        is ConnectionStateKind.Connected ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted ->
          return false
        is ConnectionStateKind.Closed ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Declined ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Terminated -> return true
      }
      is ConnectionStateKind.Closed -> when (newValue) {
        is ConnectionStateKind.NotConnected ->
          rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting ->
          return true
        is ConnectionStateKind.Connected ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Closed ->
          return false
        is ConnectionStateKind.Declined ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Terminated ->
          return true
      }
      is ConnectionStateKind.Declined -> when (newValue) {
        is ConnectionStateKind.NotConnected ->
          rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting ->
          return true
        is ConnectionStateKind.Connected ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Closed ->
          return logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Declined ->
          return false
        is ConnectionStateKind.Terminated ->
          return true
      }
      is ConnectionStateKind.Terminated -> when (newValue) {
        is ConnectionStateKind.NotConnected,
        is ConnectionStateKind.Connecting,
        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined ->
          rejectFromTerminated(currentValue, newValue)
        is ConnectionStateKind.Terminated ->
          return false
      }
    }
  }

  /**
   * Returns Nothing because error always throws IllegalStateException. NotConnected can only be
   * the initial state, never a target.
   */
  private fun rejectFromNotConnected(
    currentState: ConnectionStateKind,
    newState: ConnectionStateKind.NotConnected,
  ): Nothing {
    val stringKey = 82263508828844L
    error(decodeString(2000213679, 2000209399, stringKey.toInt()) + currentState + decodeString(2000213678, -2000217529, stringKey.toInt()) + newState + "")
  }

  /**
   * Logs at error level and returns false, so the call site returns false and the current state
   * stays unchanged.
   */
  private fun logInvalidTransition(
    currentState: ConnectionStateKind,
    newState: ConnectionStateKind,
  ): Boolean {
    val stringKey = 133787757668404L
    log.error(decodeString(-473596875, 473609064, stringKey.toInt()) + currentState + decodeString(-473596874, 473608415, stringKey.toInt()) + newState + "")
    return false
  }

  /**
   * Terminated is final: any other target throws, while a repeated Terminated just returns false.
   */
  private fun rejectFromTerminated(currentState: ConnectionStateKind.Terminated, newState: ConnectionStateKind): Nothing {
    val stringKey = 135522955177375L
    error(decodeString(-442877537, -442863502, stringKey.toInt()) + currentState + decodeString(-442877539, 442889588, stringKey.toInt()) + newState + "")
  }

  companion object {
    /**
     * This is one mutable global shared across all holders. Its default is non-null, so
     * publishState stays active until something sets it to null.
     */
    var connectionId: String? = ""

    /**
     * Holds the entries as unpacked by the init block, before the per-string decoding in
     * decodeString.
     */
    private val stringTable: Array<String?>
    /**
     * Holds fully decoded strings, filled lazily by decodeString. It has the same 9 slots as
     * stringTable.
     */
    private val stringCache: Array<String?>

    // Unpacks the length-prefixed string table once, when the class is loaded.
    init {
      // The 9 slots here match stringCache, and decodeString only finds an entry for slot values 0
      // through 8.
      val entries = arrayOfNulls<String>(9)
      var count = 0
      var data = ""
      var dataLength = data.length
      // This is the length of the first segment. Each later length is read from the char that
      // follows the previous segment.
      var segmentLength = 14
      var pos = -1
      var xorKey = 105
      var secondPart = false
      while (true) {
        // Trace with the first length of 14: pos goes from -1 to 0 and chars 0 through 13 are
        // read. pos then becomes 14, the char there gives the next length, and this increment
        // steps past that length char.
        pos++
        if (data.isEmpty()) break // the encoded data is left out of this copy
        val chars = data.substring(pos, pos + segmentLength).toCharArray()
        var j = 0
        do {
          // The mask repeats every 7 positions and is combined with xorKey. For example, j = 8
          // gives 8 % 7 = 1, so the char is XORed with xorKey xor 33.
          val mask = when (j % 7) {
            0 -> 98
            1 -> 33
            2 -> 99
            3 -> 30
            4 -> 120
            5 -> 21
            else -> 87
          }
          chars[j] = (chars[j].code xor (xorKey xor mask)).toChar()
          j++
        } while (j < chars.size)
        entries[count++] = String(chars).intern()
        pos += segmentLength
        if (pos < dataLength) {
          // The length is taken from the char's code, so a single char can encode a segment of 0
          // to 65535 chars.
          segmentLength = data[pos].code
          continue
        }
        // There are two parts, each with its own starting length and xorKey. The loop ends after
        // the second part runs out.
        if (secondPart) break
        data = ""
        dataLength = data.length
        segmentLength = 34
        pos = -1
        xorKey = 66
        secondPart = true
      }
      stringTable = entries
      stringCache = arrayOfNulls(9)
    }

    private val log: Logger = Logger.getInstance(Companion::class.java)
    private const val REPLAY = 1
    private const val BUFFER_CAPACITY = 10

    private val initialState: ConnectionStateKind = ConnectionStateKind.NotConnected

    // Resolves an entry of the string table and caches the result.
    private fun decodeString(index: Int, mask: Int, key: Int): String {
      // The slot is kept within 16 bits. getOrNull returns null for any slot of 9 or more instead
      // of throwing.
      val slot = (index xor key xor 0x1407) and 0xffff
      if (stringTable.getOrNull(slot) == null) return "" // entry left out of this copy
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        // The low byte of the entry's first char picks an offset from this fixed substitution
        // table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 53
          1 -> 113
          2 -> 11
          3 -> 108
          4 -> 107
          5 -> 83
          6 -> 154
          7 -> 13
          8 -> 58
          9 -> 199
          10 -> 148
          11 -> 128
          12 -> 220
          13 -> 225
          14 -> 134
          15 -> 93
          16 -> 38
          17 -> 41
          18 -> 3
          19 -> 210
          20 -> 17
          21 -> 98
          22 -> 224
          23 -> 144
          24 -> 191
          25 -> 193
          26 -> 92
          27 -> 153
          28 -> 212
          29 -> 0
          30 -> 77
          31 -> 133
          32 -> 36
          33 -> 44
          34 -> 162
          35 -> 32
          36 -> 243
          37 -> 222
          38 -> 37
          39 -> 244
          40 -> 9
          41 -> 19
          42 -> 143
          43 -> 145
          44 -> 118
          45 -> 202
          46 -> 50
          47 -> 186
          48 -> 90
          49 -> 69
          50 -> 96
          51 -> 68
          52 -> 189
          53 -> 215
          54 -> 67
          55 -> 95
          56 -> 75
          57 -> 31
          58 -> 71
          59 -> 121
          60 -> 116
          61 -> 65
          62 -> 171
          63 -> 45
          64 -> 170
          65 -> 88
          66 -> 40
          67 -> 159
          68 -> 115
          69 -> 103
          70 -> 197
          71 -> 248
          72 -> 226
          73 -> 57
          74 -> 119
          75 -> 241
          76 -> 240
          77 -> 239
          78 -> 172
          79 -> 114
          80 -> 174
          81 -> 175
          82 -> 238
          83 -> 188
          84 -> 182
          85 -> 252
          86 -> 140
          87 -> 81
          88 -> 183
          89 -> 177
          90 -> 227
          91 -> 198
          92 -> 214
          93 -> 35
          94 -> 55
          95 -> 167
          96 -> 136
          97 -> 142
          98 -> 137
          99 -> 203
          100 -> 130
          101 -> 18
          102 -> 166
          103 -> 132
          104 -> 42
          105 -> 14
          106 -> 56
          107 -> 236
          108 -> 34
          109 -> 184
          110 -> 230
          111 -> 87
          112 -> 194
          113 -> 109
          114 -> 135
          115 -> 151
          116 -> 59
          117 -> 216
          118 -> 112
          119 -> 181
          120 -> 234
          121 -> 201
          122 -> 231
          123 -> 48
          124 -> 20
          125 -> 237
          126 -> 25
          127 -> 7
          128 -> 207
          129 -> 223
          130 -> 123
          131 -> 152
          132 -> 110
          133 -> 21
          134 -> 221
          135 -> 23
          136 -> 1
          137 -> 120
          138 -> 155
          139 -> 111
          140 -> 190
          141 -> 196
          142 -> 60
          143 -> 242
          144 -> 97
          145 -> 138
          146 -> 246
          147 -> 158
          148 -> 99
          149 -> 205
          150 -> 125
          151 -> 10
          152 -> 200
          153 -> 101
          154 -> 245
          155 -> 5
          156 -> 131
          157 -> 22
          158 -> 251
          159 -> 165
          160 -> 204
          161 -> 122
          162 -> 180
          163 -> 253
          164 -> 173
          165 -> 62
          166 -> 208
          167 -> 72
          168 -> 219
          169 -> 105
          170 -> 66
          171 -> 126
          172 -> 49
          173 -> 79
          174 -> 85
          175 -> 29
          176 -> 52
          177 -> 129
          178 -> 51
          179 -> 46
          180 -> 89
          181 -> 104
          182 -> 91
          183 -> 178
          184 -> 12
          185 -> 63
          186 -> 30
          187 -> 247
          188 -> 47
          189 -> 8
          190 -> 94
          191 -> 209
          192 -> 28
          193 -> 163
          194 -> 249
          195 -> 82
          196 -> 157
          197 -> 61
          198 -> 124
          199 -> 213
          200 -> 217
          201 -> 195
          202 -> 106
          203 -> 117
          204 -> 86
          205 -> 176
          206 -> 161
          207 -> 43
          208 -> 228
          209 -> 232
          210 -> 33
          211 -> 254
          212 -> 149
          213 -> 229
          214 -> 27
          215 -> 218
          216 -> 233
          217 -> 192
          218 -> 164
          219 -> 6
          220 -> 78
          221 -> 2
          222 -> 168
          223 -> 169
          224 -> 102
          225 -> 54
          226 -> 24
          227 -> 160
          228 -> 39
          229 -> 70
          230 -> 141
          231 -> 147
          232 -> 15
          233 -> 150
          234 -> 250
          235 -> 127
          236 -> 76
          237 -> 156
          238 -> 255
          239 -> 80
          240 -> 211
          241 -> 4
          242 -> 206
          243 -> 185
          244 -> 139
          245 -> 187
          246 -> 74
          247 -> 84
          248 -> 26
          249 -> 16
          250 -> 100
          251 -> 73
          252 -> 235
          253 -> 64
          254 -> 146
          else -> 179
        }
        val mixed = mask xor key
        // Subtracting the offset wraps modulo 256. For example, a low byte of 20 with an offset of
        // 53 gives -33, which becomes 223.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key comes the same way from the second byte of mask xor key.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. Each key is updated from the char just
        // decoded, so every char depends on the earlier chars of the same parity. The update
        // rotates the 8-bit key right by 3, so a key of 1 becomes 32 before the XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Caching means each slot is decoded only once, and later calls return the stored string.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }
}
