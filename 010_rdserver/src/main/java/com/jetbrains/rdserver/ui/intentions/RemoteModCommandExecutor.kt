/*
 * Decides on a remote backend whether a mod command may run for the current client, both
 * interactively and in batch. If it may not, the executor hands the base ModCommandExecutorImpl an
 * error command in its place. The decision combines the AltEnterMenu flags, whether the client's
 * app session is a guest, and a per-type check that walks composite commands recursively. The
 * interactive check also consults a registry flag for conflict and option-editing commands. The
 * error text and the registry key come from a companion routine that decodes packed string entries
 * once and caches them by index.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

/**
 * Overrides only the two execution entry points; everything else, including how the substituted
 * error command is carried out, comes from ModCommandExecutorImpl.
 */
internal class RemoteModCommandExecutor : ModCommandExecutorImpl() {

  /**
   * Built once per executor instance and passed to the base executor in place of any command the
   * checks below reject, so the base code still receives a normal ModCommand.
   */
  private val commandIsNotAvailable: ModCommand = ModCommand.error(SplitBackendBundle.message(`RemoteModCommandExecutor$DecryptString`(1062860253, -1062841469, 132382714112543L.toInt())))
  /**
   * A getter, so the registry value is read anew on every check and a change takes effect without
   * recreating the executor.
   */
  private val canShowDialog: Boolean
    get() = Registry.`is`(`RemoteModCommandExecutor$DecryptString`(-2121157511, -2121140452, 57988474629049L.toInt()))

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    // The command runs unchanged if AltEnterMenu.enabled is set, if the editor's client is not a
    // guest, or if every part of it is allowed; only when all three fail is it swapped for the
    // error command. The editor matters because isGuest resolves the client from it.
    if (AltEnterMenu.enabled || !isGuest(editor) || isAvailableForInteractive(command)) {
      super.executeInteractively(context, command, editor)
    }
    else {
      super.executeInteractively(context, commandIsNotAvailable, editor)
    }
  }

  private fun isAvailableForInteractive(command: ModCommand): Boolean {
    // When AltEnterMenu.isDisabled is set, availability is decided per command type; otherwise
    // only a composite counts as available, and its children are not inspected.
    return if (AltEnterMenu.isDisabled) {
      when (command) {
        is ModCompositeCommand -> {
          // A composite is allowed only if every nested command is, checked recursively, so one
          // ModUpdateSystemOptions anywhere inside rejects the whole; an empty composite passes
          // because all() on an empty list is true.
          command.commands().all(::isAvailableForInteractive)
        }
        is ModUpdateSystemOptions -> {
          false
        }
        is ModShowConflicts -> {
          // Conflict and option-editing commands depend on the registry flag here, whereas the
          // batch check always allows both.
          canShowDialog
        }
        is ModEditOptions -> {
          canShowDialog
        }
        is ModCopyToClipboard,
        is ModOpenUrl,
        is ModCreateFile,
        is ModDeleteFile,
        is ModMoveFile,
        is ModDisplayMessage,
        is ModHighlight,
        is ModNavigate,
        is ModNothing,
        is ModStartRename,
        is ModStartTemplate,
        is ModUpdateFileText,
        is ModUpdateReferences,
        is ModChooseAction,
        -> {
          true
        }
      }
    }
    else {
      command is ModCompositeCommand
    }
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    // Same shape as the interactive path, but the first test is !AltEnterMenu.isDisabled rather
    // than AltEnterMenu.enabled. isGuest gets no editor, so the client comes from
    // ClientId.current.
    return if (!AltEnterMenu.isDisabled || !isGuest() || isAvailableForBatch(command)) {
      super.executeInBatch(context, command)
    }
    else {
      super.executeInBatch(context, commandIsNotAvailable)
    }
  }

  private fun isAvailableForBatch(command: ModCommand): Boolean {
    return if (AltEnterMenu.isDisabled) {
      when (command) {
        is ModCompositeCommand -> {
          // Recursive like the interactive check, so the whole composite is rejected if any nested
          // command is rejected.
          command.commands().all(::isAvailableForBatch)
        }
        is ModUpdateSystemOptions -> {
          false
        }
        is ModShowConflicts,
        is ModCopyToClipboard,
        is ModOpenUrl,
        is ModCreateFile,
        is ModDeleteFile,
        is ModMoveFile,
        is ModDisplayMessage,
        is ModHighlight,
        is ModNavigate,
        is ModNothing,
        is ModStartRename,
        is ModStartTemplate,
        is ModUpdateFileText,
        is ModEditOptions,
        is ModUpdateReferences,
        is ModChooseAction,
        -> {
          true
        }
      }
    }
    else {
      command is ModCompositeCommand
    }
  }

  private fun isGuest(editor: Editor? = null): Boolean {
    // The editor's client id is used only when AltEnterMenu.isDisabled is set and an editor is
    // given; in every other case id stays null and the lookup falls back to ClientId.current.
    val id = if (AltEnterMenu.isDisabled && editor != null) {
      ClientEditorManager.getClientId(editor)
    }
    else {
      null
    }
    val appSession = ClientSessionsManager.getAppSession(id ?: ClientId.current)
    // Returns false whenever AltEnterMenu.isDisabled is unset or no app session exists for the
    // client, so in those cases both execute methods let the command through.
    return if (AltEnterMenu.isDisabled && appSession != null) {
      appSession.isGuest
    }
    else {
      false
    }
  }

  companion object {
    // Two packed blocks of masked strings; after the first entry of a block, each entry is preceded by its length
    private val encodedStrings = arrayOfNulls<String>(11).also { strings ->
      var count = 0
      // Holds the current block's packed entries; after the first block is consumed it is replaced
      // by the second block's data at the switch below.
      var data = ""
      var dataLength = "".length
      // Length of the first entry only; each later entry's length is read from the character that
      // precedes it.
      var entryLength = 26
      // Starts at -1 because the loop increments before reading, so the first entry begins at 0
      // and each later entry begins just past its length character. Example: a 26-char first entry
      // spans 0..25, its successor's length sits at 26, and its text starts at 27.
      var position = -1
      var blockKey = 46
      var lastBlock = false
      while (true) {
        if (data.isEmpty()) break // the encoded data is left out of this copy
        position++
        val chars = data.substring(position, position + entryLength).toCharArray()
        var charIndex = 0
        do {
          // The mask cycles with period 7 over the entry's characters, so character 9 uses the
          // same mask as character 2; it is combined with the block key before the XOR.
          val mask = when (charIndex % 7) {
            0 -> 114
            1 -> 109
            2 -> 89
            3 -> 72
            4 -> 4
            5 -> 54
            else -> 24
          }
          chars[charIndex] = (chars[charIndex].code xor (blockKey xor mask)).toChar()
          charIndex++
        }
        while (charIndex < chars.size)
        // Entries fill the array in decoding order, first block then second, so both blocks
        // together must hold at most 11 entries, the array's size.
        strings[count++] = String(chars).intern()
        position += entryLength
        // position now points at the next entry's length character if the block has more data.
        if (position < dataLength) {
          entryLength = data[position].code
          continue
        }
        // After the second block the loop ends; after the first, the state is reset to the second
        // block's first-entry length and key.
        if (lastBlock) {
          break
        }
        data = ""
        dataLength = "".length
        entryLength = 19
        position = -1
        blockKey = 101
        lastBlock = true
      }
    }

    // Lazily filled cache of fully decrypted strings
    private val decodedStrings = arrayOfNulls<String>(11)

    /**
     * Gives the JVM method the same dollar-containing name as the Kotlin identifier that the field
     * initializers call.
     */
    @JvmName(name = "RemoteModCommandExecutor\$DecryptString")
    private fun `RemoteModCommandExecutor$DecryptString`(indexBits: Int, keyBits: Int, seed: Int): String {
      // Recovers the slot from indexBits and seed; only the low 16 bits are kept, and the result
      // must fall in 0..10 or the array access throws.
      val index = (indexBits xor seed xor 0xffffdfc2.toInt()) and 0xffff
      // A filled slot is returned straight from the cache without decoding again.
      if (decodedStrings[index] == null) {
        val chars = (encodedStrings[index] ?: return "").toCharArray() // entry left out of this copy
        // The encoded first character's low byte selects an offset from this table, so the offset
        // is taken before that character itself is decoded below.
        val offset = when (chars[0].code and 0xff) {
          0 -> 111
          1 -> 32
          2 -> 127
          3 -> 1
          4 -> 244
          5 -> 116
          6 -> 252
          7 -> 12
          8 -> 160
          9 -> 134
          10 -> 153
          11 -> 93
          12 -> 175
          13 -> 98
          14 -> 109
          15 -> 229
          16 -> 174
          17 -> 158
          18 -> 53
          19 -> 5
          20 -> 198
          21 -> 3
          22 -> 114
          23 -> 141
          24 -> 221
          25 -> 149
          26 -> 74
          27 -> 106
          28 -> 207
          29 -> 140
          30 -> 248
          31 -> 209
          32 -> 234
          33 -> 82
          34 -> 62
          35 -> 168
          36 -> 83
          37 -> 2
          38 -> 142
          39 -> 214
          40 -> 237
          41 -> 183
          42 -> 135
          43 -> 19
          44 -> 180
          45 -> 8
          46 -> 157
          47 -> 86
          48 -> 156
          49 -> 85
          50 -> 201
          51 -> 71
          52 -> 20
          53 -> 177
          54 -> 210
          55 -> 164
          56 -> 200
          57 -> 79
          58 -> 154
          59 -> 99
          60 -> 54
          61 -> 190
          62 -> 224
          63 -> 152
          64 -> 65
          65 -> 231
          66 -> 196
          67 -> 254
          68 -> 161
          69 -> 226
          70 -> 150
          71 -> 10
          72 -> 112
          73 -> 228
          74 -> 195
          75 -> 47
          76 -> 208
          77 -> 167
          78 -> 58
          79 -> 15
          80 -> 51
          81 -> 202
          82 -> 235
          83 -> 133
          84 -> 203
          85 -> 206
          86 -> 81
          87 -> 165
          88 -> 173
          89 -> 88
          90 -> 236
          91 -> 76
          92 -> 90
          93 -> 151
          94 -> 188
          95 -> 102
          96 -> 64
          97 -> 26
          98 -> 16
          99 -> 113
          100 -> 163
          101 -> 204
          102 -> 107
          103 -> 217
          104 -> 7
          105 -> 245
          106 -> 41
          107 -> 130
          108 -> 219
          109 -> 249
          110 -> 181
          111 -> 48
          112 -> 67
          113 -> 37
          114 -> 251
          115 -> 103
          116 -> 18
          117 -> 96
          118 -> 169
          119 -> 232
          120 -> 0
          121 -> 129
          122 -> 189
          123 -> 108
          124 -> 230
          125 -> 17
          126 -> 11
          127 -> 216
          128 -> 132
          129 -> 115
          130 -> 155
          131 -> 162
          132 -> 182
          133 -> 42
          134 -> 30
          135 -> 186
          136 -> 110
          137 -> 63
          138 -> 35
          139 -> 105
          140 -> 148
          141 -> 238
          142 -> 185
          143 -> 95
          144 -> 137
          145 -> 50
          146 -> 176
          147 -> 187
          148 -> 38
          149 -> 31
          150 -> 136
          151 -> 52
          152 -> 14
          153 -> 199
          154 -> 56
          155 -> 25
          156 -> 24
          157 -> 123
          158 -> 119
          159 -> 39
          160 -> 255
          161 -> 253
          162 -> 143
          163 -> 97
          164 -> 178
          165 -> 33
          166 -> 170
          167 -> 124
          168 -> 138
          169 -> 57
          170 -> 171
          171 -> 125
          172 -> 172
          173 -> 80
          174 -> 9
          175 -> 89
          176 -> 246
          177 -> 101
          178 -> 212
          179 -> 146
          180 -> 117
          181 -> 44
          182 -> 225
          183 -> 240
          184 -> 29
          185 -> 34
          186 -> 159
          187 -> 46
          188 -> 94
          189 -> 233
          190 -> 144
          191 -> 28
          192 -> 184
          193 -> 179
          194 -> 100
          195 -> 43
          196 -> 91
          197 -> 4
          198 -> 49
          199 -> 73
          200 -> 192
          201 -> 23
          202 -> 122
          203 -> 59
          204 -> 70
          205 -> 247
          206 -> 145
          207 -> 121
          208 -> 222
          209 -> 242
          210 -> 120
          211 -> 220
          212 -> 55
          213 -> 40
          214 -> 218
          215 -> 241
          216 -> 75
          217 -> 13
          218 -> 194
          219 -> 92
          220 -> 45
          221 -> 215
          222 -> 213
          223 -> 22
          224 -> 72
          225 -> 84
          226 -> 104
          227 -> 69
          228 -> 61
          229 -> 78
          230 -> 211
          231 -> 193
          232 -> 36
          233 -> 60
          234 -> 243
          235 -> 68
          236 -> 118
          237 -> 87
          238 -> 139
          239 -> 27
          240 -> 250
          241 -> 77
          242 -> 227
          243 -> 197
          244 -> 66
          245 -> 239
          246 -> 131
          247 -> 205
          248 -> 191
          249 -> 166
          250 -> 126
          251 -> 147
          252 -> 128
          253 -> 223
          254 -> 6
          else -> 21
        }
        // keyBits xor seed carries two 8-bit starting keys: bits 0-7 for even positions and bits
        // 8-15 for odd ones. Each is reduced by the offset and wrapped into 0..255. Example: a low
        // byte of 10 with offset 40 gives -30, then 226.
        val keys = keyBits xor seed
        var evenKey = (keys and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((keys and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        // After each character, its key is rotated right by 3 within 8 bits and XORed with the
        // just-decoded character. Every key therefore depends on the earlier plaintext, and
        // positions must be processed in order. Example: key 8 rotates to 1, then becomes the low
        // byte of 1 xor the character code.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      // Non-null here because the branch above either filled the slot or returned early.
      return decodedStrings[index]!!
    }
  }
}
