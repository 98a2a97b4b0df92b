/*
 * Finds the process IDs that hold a given port on Linux by running an external command and parsing
 * its text output. getPidsUsingPort checks the platform first, then probes for lsof with
 * isLsofAvailable, then runs the port query through getOutputInOneMinute, which hands it to a
 * timed process runner that logs the exit code and both output streams. The log messages, the
 * command prefix and the parsing patterns are not literals. Each comes from decodeString, which
 * unmasks an entry of encodedStrings on first use and keeps the result in decodedCache. Both
 * arrays share the same slot indices.
 */
package com.jetbrains.rdserver.portForwarding.utils

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.SystemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.ApiStatus
import java.io.IOException
import java.util.concurrent.TimeUnit

@ApiStatus.Experimental
@ApiStatus.Internal
object LsofInfoUtil {
  /**
   * Filled once when the object is initialized, by two unpackStrings passes. The second pass
   * starts at the count the first one returned, so its entries follow the first batch without
   * overlap; slots that are never written stay null.
   */
  private val encodedStrings = arrayOfNulls<String>(22).also { strings ->
    val count = unpackStrings(strings, 0, "", 16, 34)
    unpackStrings(strings, count, "", 3, 41)
  }
  /**
   * Holds the decoded text for each slot of encodedStrings, where null means not yet decoded, so a
   * string is decoded at most once as long as its source slot is non-null.
   */
  private val decodedCache = arrayOfNulls<String>(22);

  private suspend fun isLsofAvailable(): Boolean {
    try {
      val runtime = Runtime.getRuntime()
      // Runtime.exec splits the command on whitespace, and waitFor runs on the IO dispatcher so
      // the blocking wait stays off the caller's dispatcher. An exit code of 0 from which is taken
      // to mean lsof was found.
      val exitValue = withContext(Dispatchers.IO) { runtime.exec("which lsof").waitFor() }
      return exitValue == 0
    }
    catch (e: IOException) {
      // If the probe cannot be started, the failure is logged and treated the same as lsof being
      // absent.
      Logger.getInstance(LsofInfoUtil::class.java).warn(decodeString(438560220 + 25358, 438560220 + 6762, 27707272596764.toInt()), e)
    }
    return false
  }

  /**
   * Returns null when the platform is not Linux, when lsof is not found, or when the query does
   * not finish in time. An empty list means the query ran but no line matched. PIDs stay in output
   * order and are not deduplicated.
   */
  suspend fun getPidsUsingPort(port: Int): List<Int>? {
    if (!SystemInfo.isLinux) {
      Logger.getInstance(LsofInfoUtil::class.java).info(decodeString(1968147120 - 45068, -1968147120 + 53672, 136633467707223.toInt()))
      return null
    }

    if (!isLsofAvailable()) {
      Logger.getInstance(LsofInfoUtil::class.java).info(decodeString(1968147120 - 45067, -1968147120 + 57205, 136633467707223.toInt()))
      return null
    }

    // The port number is appended directly after the decoded command prefix, so it forms the final
    // characters of the command string.
    val command = decodeString(1968147120 - 45066, -1968147120 + 49492, 136633467707223.toInt()) + port
    val results = withContext(Dispatchers.IO) { getOutputInOneMinute(command) } ?: return null
    val lines = results.split("\n")
    return lines.asSequence()
      .filter { it.contains(decodeString(395176050 + 143, -395176050 + 10406, 118386873707748.toInt())) }
      .map { Regex(decodeString(566353470 + 22941, 566353470 + 39030, 22901332013624.toInt())).split(it, 0).firstOrNull { token -> token.isNotEmpty() && token.all { c -> c.isDigit() } } ?: throw NoSuchElementException(decodeString(566353470 + 22940, 566353470 + 35245, 22901332013624.toInt())) }
      .map { it.trim() }
      .filter { !it.isBlank() }
      .mapNotNull { it.toIntOrNull() }
      .toList()
  }

  private fun getOutputInOneMinute(command: String): String? {
    return getOutputInNSeconds(command, 60)
  }


  /**
   * Blocks the calling thread for up to `seconds` and returns null on timeout after logging. A
   * nonzero exit is only logged and stdout is still returned, so callers cannot tell a failed
   * command from a successful one by the result alone.
   */
  private fun getOutputInNSeconds(command: String, seconds: Long): String? {
    val runtime = Runtime.getRuntime()
    val process = runtime.exec(command)
    val commandFinished = process.waitFor(seconds, TimeUnit.SECONDS)

    if (!commandFinished) {
      Logger.getInstance(LsofInfoUtil::class.java).warn(decodeString(1796314350 - 21801, 1796314350 - 5598, 118753347074618.toInt()) + command + decodeString(1796314350 - 21802, 1796314350 - 20854, 118753347074618.toInt()) + seconds + decodeString(1796314350 - 21799, 1796314350 - 37734, 118753347074618.toInt()))
      return null
    }
    val exitValue = process.exitValue()
    if (exitValue != 0) {
      Logger.getInstance(LsofInfoUtil::class.java).warn(command + decodeString(1796314350 - 21800, -1796314350 + 18155, 118753347074618.toInt()) + exitValue)
    }
    // Both streams are read in full only after the process has ended, stdout first and then
    // stderr; the length of stderr is logged along with its text.
    val results = process.inputStream.readAllBytes().decodeToString()
    Logger.getInstance(LsofInfoUtil::class.java).info(command + decodeString(1796314350 - 21806, 1796314350 - 9830, 118753347074618.toInt()) + results)
    val errorResults = process.errorStream.readAllBytes().decodeToString()
    Logger.getInstance(LsofInfoUtil::class.java).info(command + decodeString(1796314350 - 21804, 1796314350 - 31040, 118753347074618.toInt()) + errorResults.length + decodeString(1796314350 - 21777, -1796314350 + 10150, 118753347074618.toInt()) + errorResults)
    return results
  }

  // Splits a packed literal into length-prefixed entries, unmasks each one and stores them from `start` on.
  // Returns the index after the last stored entry.
  private fun unpackStrings(target: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int): Int {
    // The first entry's length is firstLength. Every later entry is preceded by one char whose
    // code gives its length, and that char is read right after the previous entry ends.
    var index = start
    var pos = 0
    var length = firstLength
    while (true) {
      if (packed.isEmpty()) return index // the encoded data is left out of this copy
      val chars = packed.substring(pos, pos + length).toCharArray()
      for (charIndex in chars.indices) {
        // The mask repeats every 7 char positions and is combined with key. For example, position
        // 9 gives 9 % 7 = 2, so mask 49; with key 34 that char is xored with 34 xor 49 = 19.
        val mask =
          when (charIndex % 7) {
            0 -> 10
            1 -> 21
            2 -> 49
            3 -> 28
            4 -> 94
            5 -> 68
            else -> 67
          }
        chars[charIndex] = (chars[charIndex].code xor (key xor mask)).toChar()
      }
      // Interned so that equal unpacked texts share one String instance.
      target[index++] = String(chars).intern()
      pos += length
      // Stops once the consumed length reaches or passes the end, so the final entry needs no
      // trailing length char.
      if (pos >= packed.length) {
        return index
      }
      length = packed[pos].code
      pos++
    }
  }

  // Decodes the stored string selected by the arguments and caches the result.
  private fun decodeString(encodedIndex: Int, seed: Int, key: Int): String {
    // The three arguments are folded into one slot index by xor with each other and a fixed
    // constant, then cut to 16 bits.
    val index = (encodedIndex xor key xor 0x45F7) and 0xffff
    // A null source slot returns an empty string without caching anything, so that slot is looked
    // up again on every call.
    if (decodedCache[index] == null) {
      val chars = (encodedStrings[index] ?: return "").toCharArray() // entry left out of this copy
      // The low byte of the entry's first char picks a starting offset from this fixed table. The
      // first char itself is then decoded like every other position.
      val shift =
        when (chars[0].code and 0xff) {
          0 -> 225
          1 -> 232
          2 -> 208
          3 -> 38
          4 -> 39
          5 -> 79
          6 -> 61
          7 -> 168
          8 -> 57
          9 -> 45
          10 -> 196
          11 -> 221
          12 -> 94
          13 -> 66
          14 -> 194
          15 -> 159
          16 -> 182
          17 -> 222
          18 -> 118
          19 -> 152
          20 -> 1
          21 -> 202
          22 -> 75
          23 -> 83
          24 -> 51
          25 -> 231
          26 -> 190
          27 -> 149
          28 -> 183
          29 -> 36
          30 -> 254
          31 -> 144
          32 -> 84
          33 -> 96
          34 -> 81
          35 -> 32
          36 -> 245
          37 -> 64
          38 -> 164
          39 -> 174
          40 -> 76
          41 -> 213
          42 -> 56
          43 -> 139
          44 -> 248
          45 -> 176
          46 -> 236
          47 -> 120
          48 -> 6
          49 -> 219
          50 -> 19
          51 -> 204
          52 -> 242
          53 -> 2
          54 -> 234
          55 -> 4
          56 -> 132
          57 -> 206
          58 -> 90
          59 -> 27
          60 -> 63
          61 -> 55
          62 -> 74
          63 -> 20
          64 -> 192
          65 -> 153
          66 -> 162
          67 -> 28
          68 -> 146
          69 -> 101
          70 -> 3
          71 -> 16
          72 -> 228
          73 -> 189
          74 -> 193
          75 -> 109
          76 -> 123
          77 -> 113
          78 -> 197
          79 -> 250
          80 -> 47
          81 -> 142
          82 -> 78
          83 -> 220
          84 -> 18
          85 -> 127
          86 -> 119
          87 -> 224
          88 -> 161
          89 -> 207
          90 -> 140
          91 -> 68
          92 -> 145
          93 -> 131
          94 -> 42
          95 -> 46
          96 -> 72
          97 -> 253
          98 -> 48
          99 -> 107
          100 -> 137
          101 -> 7
          102 -> 151
          103 -> 235
          104 -> 214
          105 -> 73
          106 -> 77
          107 -> 0
          108 -> 71
          109 -> 49
          110 -> 104
          111 -> 13
          112 -> 143
          113 -> 82
          114 -> 112
          115 -> 116
          116 -> 67
          117 -> 150
          118 -> 69
          119 -> 170
          120 -> 148
          121 -> 212
          122 -> 37
          123 -> 117
          124 -> 187
          125 -> 54
          126 -> 199
          127 -> 165
          128 -> 92
          129 -> 31
          130 -> 233
          131 -> 240
          132 -> 195
          133 -> 91
          134 -> 98
          135 -> 251
          136 -> 239
          137 -> 180
          138 -> 158
          139 -> 138
          140 -> 147
          141 -> 111
          142 -> 255
          143 -> 186
          144 -> 229
          145 -> 243
          146 -> 12
          147 -> 191
          148 -> 156
          149 -> 86
          150 -> 115
          151 -> 129
          152 -> 181
          153 -> 163
          154 -> 89
          155 -> 217
          156 -> 10
          157 -> 209
          158 -> 60
          159 -> 11
          160 -> 216
          161 -> 134
          162 -> 247
          163 -> 237
          164 -> 130
          165 -> 211
          166 -> 9
          167 -> 23
          168 -> 53
          169 -> 125
          170 -> 172
          171 -> 184
          172 -> 226
          173 -> 171
          174 -> 121
          175 -> 175
          176 -> 100
          177 -> 59
          178 -> 223
          179 -> 198
          180 -> 178
          181 -> 62
          182 -> 166
          183 -> 200
          184 -> 238
          185 -> 102
          186 -> 230
          187 -> 35
          188 -> 173
          189 -> 65
          190 -> 33
          191 -> 252
          192 -> 21
          193 -> 97
          194 -> 99
          195 -> 58
          196 -> 210
          197 -> 177
          198 -> 114
          199 -> 93
          200 -> 188
          201 -> 17
          202 -> 103
          203 -> 203
          204 -> 141
          205 -> 244
          206 -> 43
          207 -> 87
          208 -> 70
          209 -> 157
          210 -> 22
          211 -> 249
          212 -> 122
          213 -> 41
          214 -> 14
          215 -> 24
          216 -> 167
          217 -> 185
          218 -> 80
          219 -> 136
          220 -> 227
          221 -> 205
          222 -> 201
          223 -> 30
          224 -> 52
          225 -> 241
          226 -> 160
          227 -> 218
          228 -> 106
          229 -> 108
          230 -> 26
          231 -> 128
          232 -> 34
          233 -> 40
          234 -> 110
          235 -> 135
          236 -> 133
          237 -> 85
          238 -> 5
          239 -> 15
          240 -> 95
          241 -> 215
          242 -> 124
          243 -> 169
          244 -> 246
          245 -> 154
          246 -> 155
          247 -> 126
          248 -> 29
          249 -> 105
          250 -> 44
          251 -> 25
          252 -> 88
          253 -> 8
          254 -> 50
          else -> 179
        }
      val offset = shift
      // seed xor key supplies two starting bytes: the low byte for even positions and the next
      // byte for odd ones. Each is reduced by offset modulo 256; for example, a low byte of 10
      // with offset 225 gives 10 - 225 = -215, which wraps to 41.
      val mixedSeed = seed xor key
      var evenKey = (mixedSeed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedSeed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Each position is xored with the running key for its parity. That key is then rotated right
      // by 3 within 8 bits and xored with the decoded char, so every char depends on all earlier
      // chars of the same parity. For instance, key 1 rotates to 32 before the char is mixed in.
      for (pos in chars.indices) {
        val parity = pos % 2
        val c = chars[pos]
        if (parity == 0) {
          chars[pos] = (c.code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
        } else {
          chars[pos] = (c.code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
        }
      }
      decodedCache[index] = String(chars).intern()
    }
    // Non-null here because the slot was either filled above or the method already returned early.
    return decodedCache[index]!!
  }
}
