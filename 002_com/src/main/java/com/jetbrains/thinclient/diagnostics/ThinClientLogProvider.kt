/*
 * Collects the logs directory's session folders for the log uploader and splits them into the
 * session tied to the connected host and all other sessions. getAdditionalLogFiles finds the
 * folder that holds the sessions and, when a project is given, asks the host for its fingerprints
 * with a timeout. It then compares them with the fingerprints stored in each session folder. Every
 * string constant comes from decodeString, which reads a table that the companion's init fills
 * before first use and caches each decoded entry.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ProjectModelRoots
import java.io.File
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.io.resolve
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Supplies extra log directories grouped into labelled entries; any failure is logged and turns
 * into an empty result.
 */
class ThinClientLogProvider : LogProvider {
  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    // Only the low 32 bits are used, through toInt, as the salt passed to every decodeString call
    // below.
    val stringKey = 100237703617057L
    return try {
      // The same regex serves two checks: whether the log dir itself is a session folder, and
      // which sibling folders count as sessions.
      val debugSessionsFolderNameRegex = decodeString(-1756862280 - 16920, -1756862280 - -4803, stringKey.toInt()).toRegex()

      val logDir = PathManager.getLogDir()
      // If the log dir's own name matches, it is the running session's folder and its parent holds
      // all sessions; otherwise no current folder is known and the log dir itself is scanned.
      val (thisSessionDir, thisSessionLogsDir) = if (debugSessionsFolderNameRegex.matches(logDir.name))
        logDir to logDir.parent
      else
        null to logDir

      // Without a project no request is made; runBlockingCancellable blocks the calling thread,
      // and withTimeoutOrNull gives null after the timeout, so hostFingerprints is also null then.
      val hostFingerprints = if (project != null) runBlockingCancellable {
        withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
          ProjectModelRoots.getModelRoot(project).codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit)
        }
      }?.fingerprints else null

      // Each matching session folder lands in exactly one of these two lists.
      val currentSessionSnapshot = mutableListOf<Path>()
      val otherSessionsSnapshot = mutableListOf<Path>()

      // listFiles yields null when the path is not a readable directory; the split is then skipped
      // and the whole logs dir is returned as one entry.
      val localSessionsPath = thisSessionLogsDir.toFile().listFiles() ?: return listOf(
        LogProvider.LogsEntry("", listOf(thisSessionLogsDir)))

      for (sessionDir: File in localSessionsPath) {
        // Loose files and folders whose names fail the regex are never uploaded through this
        // provider.
        if (!sessionDir.isDirectory) continue
        if (!debugSessionsFolderNameRegex.matches(sessionDir.name)) continue
        // The client-side fingerprints live in a JSON file inside each session folder; a missing
        // file gives an empty list, which can never match.
        val sessionsJson = sessionDir.resolve(FingerprintJsonManager.SESSIONS_JSON)
        val localFingerprints = if (sessionsJson.exists())
          FingerprintJsonManager().getFingerprints(sessionsJson.toPath(), false)
        else emptyList()
        val localSessionMatchesRemote = hasMatchingFp(localFingerprints, hostFingerprints)
        // A folder is current when any of its fingerprints is known to the host; the name fallback
        // applies only when hostFingerprints is null, so an empty list from the host puts every
        // folder under other sessions.
        if (localSessionMatchesRemote || (hostFingerprints == null && sessionDir.name == thisSessionDir?.name)) currentSessionSnapshot.add(
          sessionDir.toPath())
        else otherSessionsSnapshot.add(sessionDir.toPath())
      }

      // Returns the current entry first and the other entry second, and either list may be empty.
      listOf(
        LogProvider.LogsEntry(decodeString(-1756862280 - 16918, -1756862280 - 11747, stringKey.toInt()),
                              currentSessionSnapshot),
        LogProvider.LogsEntry(
          decodeString(-1756862280 - 16917, 1756862280 + 24684, stringKey.toInt()),
          otherSessionsSnapshot))
    }
    catch (e: Exception) {
      // Any exception from the steps above is logged and the caller receives no extra log entries.
      LOG.error(decodeString(-1756862280 - 16916, -1756862280 - -2719, stringKey.toInt()), e)
      return emptyList()
    }
  }

  /**
   * Example: client fingerprints "a" and "b" with host list ["b"] give true; a null or empty host
   * list, or a null client list, gives false.
   */
  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    if (hostFingerprints.isNullOrEmpty()) return false
    return clientFingerprints?.any {
      hostFingerprints.contains(it.fingerprint)
    } ?: false
  }

  companion object {
    /**
     * In seconds; converted with .seconds where the host request is bounded.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10 // seconds

    /**
     * Both arrays share the same index: encodedStrings holds raw entries filled by init, and
     * decodedStrings caches each entry's decoded form.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Unpacks the encoded string table from two blobs of length-prefixed entries.
    init {
      // Five slots; count advances by one for each entry read from a blob.
      val strings = arrayOfNulls<String>(5)
      var count = 0
      var blob = ""
      // Entries are length-prefixed: length holds the size of the next entry, and its first value
      // is the char code of '5', which is 53.
      var length = '5'.code
      var position = -1
      var blobKey = 105
      var lastBlob = false
      while (true) {
        if (blob.isEmpty()) break // the encoded data is left out of this copy
        // Starting at -1 makes the first entry begin at 0; later the increment steps past the
        // length char that precedes each entry.
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The mask cycles through seven values by the char's index within the entry and is
          // combined with the blob's key.
          val mask = when (index % 7) {
            0 -> 50
            1 -> 93
            2 -> 127
            3 -> 51
            4 -> 86
            5 -> 110
            else -> 33
          }
          chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += length
        // If data remains, the char at position gives the next entry's length.
        if (position < blob.length) {
          length = blob[position].code
          continue
        }
        // The second blob uses its own key and a starting length of 5, and reading stops once that
        // blob is used up.
        if (lastBlob) break
        blob = ""
        length = 5
        position = -1
        blobKey = 15
        lastBlob = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(5)
    }

    // Decodes an entry of the string table on first use and caches the result.
    private fun decodeString(tableKey: Int, cipherKey: Int, salt: Int): String {
      // The table index is the low 16 bits of tableKey xor salt xor a fixed mask, so the same salt
      // must be used at every call site.
      val index = (tableKey xor salt xor 0xffffbc81.toInt()) and 0xffff
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the entry's first char selects the shift from a 256-way table, and any
        // other value takes the default.
        val shift = when (chars[0].code and 0xff) {
          0 -> 39
          1 -> 50
          2 -> 89
          3 -> 71
          4 -> 188
          5 -> 93
          6 -> 22
          7 -> 135
          8 -> 198
          9 -> 206
          10 -> 116
          11 -> 104
          12 -> 202
          13 -> 51
          14 -> 223
          15 -> 68
          16 -> 37
          17 -> 180
          18 -> 59
          19 -> 130
          20 -> 184
          21 -> 227
          22 -> 220
          23 -> 13
          24 -> 85
          25 -> 7
          26 -> 45
          27 -> 34
          28 -> 10
          29 -> 240
          30 -> 129
          31 -> 247
          32 -> 194
          33 -> 12
          34 -> 73
          35 -> 41
          36 -> 16
          37 -> 53
          38 -> 32
          39 -> 8
          40 -> 233
          41 -> 172
          42 -> 221
          43 -> 143
          44 -> 111
          45 -> 83
          46 -> 137
          47 -> 35
          48 -> 210
          49 -> 182
          50 -> 207
          51 -> 9
          52 -> 31
          53 -> 246
          54 -> 212
          55 -> 1
          56 -> 107
          57 -> 158
          58 -> 25
          59 -> 4
          60 -> 151
          61 -> 142
          62 -> 214
          63 -> 2
          64 -> 24
          65 -> 48
          66 -> 56
          67 -> 17
          68 -> 106
          69 -> 84
          70 -> 30
          71 -> 230
          72 -> 225
          73 -> 200
          74 -> 178
          75 -> 224
          76 -> 228
          77 -> 108
          78 -> 186
          79 -> 72
          80 -> 87
          81 -> 64
          82 -> 203
          83 -> 100
          84 -> 179
          85 -> 232
          86 -> 168
          87 -> 70
          88 -> 49
          89 -> 113
          90 -> 77
          91 -> 97
          92 -> 52
          93 -> 139
          94 -> 145
          95 -> 21
          96 -> 28
          97 -> 195
          98 -> 197
          99 -> 187
          100 -> 33
          101 -> 148
          102 -> 81
          103 -> 27
          104 -> 102
          105 -> 152
          106 -> 215
          107 -> 133
          108 -> 118
          109 -> 82
          110 -> 95
          111 -> 54
          112 -> 154
          113 -> 167
          114 -> 192
          115 -> 170
          116 -> 122
          117 -> 60
          118 -> 19
          119 -> 123
          120 -> 190
          121 -> 79
          122 -> 243
          123 -> 94
          124 -> 199
          125 -> 40
          126 -> 205
          127 -> 86
          128 -> 250
          129 -> 66
          130 -> 234
          131 -> 20
          132 -> 146
          133 -> 213
          134 -> 216
          135 -> 166
          136 -> 252
          137 -> 5
          138 -> 237
          139 -> 88
          140 -> 155
          141 -> 222
          142 -> 132
          143 -> 161
          144 -> 217
          145 -> 196
          146 -> 67
          147 -> 76
          148 -> 38
          149 -> 211
          150 -> 11
          151 -> 171
          152 -> 208
          153 -> 74
          154 -> 140
          155 -> 244
          156 -> 162
          157 -> 128
          158 -> 245
          159 -> 249
          160 -> 235
          161 -> 121
          162 -> 241
          163 -> 47
          164 -> 125
          165 -> 209
          166 -> 6
          167 -> 15
          168 -> 78
          169 -> 144
          170 -> 160
          171 -> 62
          172 -> 29
          173 -> 14
          174 -> 242
          175 -> 174
          176 -> 193
          177 -> 150
          178 -> 3
          179 -> 23
          180 -> 181
          181 -> 90
          182 -> 149
          183 -> 255
          184 -> 175
          185 -> 131
          186 -> 110
          187 -> 18
          188 -> 189
          189 -> 218
          190 -> 112
          191 -> 176
          192 -> 109
          193 -> 134
          194 -> 169
          195 -> 239
          196 -> 238
          197 -> 44
          198 -> 177
          199 -> 26
          200 -> 99
          201 -> 43
          202 -> 204
          203 -> 251
          204 -> 105
          205 -> 201
          206 -> 98
          207 -> 236
          208 -> 115
          209 -> 226
          210 -> 63
          211 -> 69
          212 -> 159
          213 -> 61
          214 -> 124
          215 -> 103
          216 -> 75
          217 -> 80
          218 -> 248
          219 -> 231
          220 -> 147
          221 -> 91
          222 -> 253
          223 -> 165
          224 -> 136
          225 -> 65
          226 -> 114
          227 -> 46
          228 -> 157
          229 -> 96
          230 -> 120
          231 -> 36
          232 -> 185
          233 -> 141
          234 -> 101
          235 -> 191
          236 -> 127
          237 -> 219
          238 -> 254
          239 -> 138
          240 -> 119
          241 -> 153
          242 -> 164
          243 -> 58
          244 -> 156
          245 -> 117
          246 -> 92
          247 -> 0
          248 -> 55
          249 -> 183
          250 -> 126
          251 -> 57
          252 -> 173
          253 -> 229
          254 -> 42
          else -> 163
        }
        // The low byte of cipherKey xor salt seeds the key for even positions and the second byte
        // seeds the key for odd positions, each lowered by shift and wrapped into 0..255; for
        // example, a byte of 10 with a shift of 39 gives -29, then 227.
        val mixed = cipherKey xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own rolling key: after each char the key is
        // rotated right by 3 within 8 bits and xored with the decoded char, so every char depends
        // on earlier chars of the same parity. For example, key 1 rotates to 32.
        for (position in chars.indices) {
          val c = chars[position]
          if (position % 2 == 0) {
            chars[position] = (c.code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (c.code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Cached so later calls with the same index skip the work.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
