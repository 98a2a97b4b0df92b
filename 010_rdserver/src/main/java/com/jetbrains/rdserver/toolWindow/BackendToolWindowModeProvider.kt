/*
 * Chooses how each tool window is shared with a remote client session, returning a
 * ToolWindowExtractorMode for a tool window id. getBackendToolWindowMode tries a registry override
 * from getForcedMode, then an explicit view model extractor, then the first matching
 * ToolWindowExtractorEP, then a ViewModelToolWindowFactory check, and finally the built-in table
 * in getDefaultMode. The ids, registry keys and bundle keys it compares against are produced by
 * decode. decode reads the encodedStrings table filled when the object initializes and stores its
 * results in decodedStrings, so the object's only mutable state is that cache.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
  // Per-position XOR mask applied to every chunk of the packed string blobs
  private val BLOB_MASK = intArrayOf(62, 93, 32, 106, 29, 127, 48)

  // Start offsets for the two rolling keys in decode(), selected by the first char of an entry
  private val KEY_SHIFTS = intArrayOf(
    45, 236, 25, 33, 244, 255, 122, 248, 252, 197,
    182, 106, 89, 104, 145, 112, 132, 102, 177, 175,
    180, 186, 214, 110, 23, 12, 10, 37, 134, 75,
    222, 163, 111, 103, 87, 162, 3, 52, 105, 44,
    151, 251, 150, 198, 99, 62, 160, 200, 158, 95,
    201, 233, 60, 176, 189, 39, 78, 5, 195, 27,
    22, 41, 211, 61, 166, 2, 54, 170, 181, 141,
    81, 227, 77, 19, 146, 135, 254, 157, 247, 16,
    96, 65, 109, 42, 1, 171, 238, 7, 174, 67,
    169, 148, 137, 237, 212, 21, 58, 215, 239, 220,
    205, 40, 17, 224, 0, 53, 56, 26, 124, 250,
    97, 83, 63, 223, 142, 235, 136, 153, 72, 228,
    202, 127, 192, 242, 129, 31, 34, 86, 120, 193,
    130, 225, 43, 85, 231, 243, 115, 73, 140, 57,
    133, 179, 28, 253, 226, 125, 194, 47, 98, 168,
    209, 149, 114, 161, 245, 172, 123, 15, 217, 24,
    187, 185, 138, 219, 154, 90, 164, 113, 230, 131,
    221, 183, 55, 4, 188, 144, 36, 91, 48, 208,
    14, 218, 232, 178, 18, 74, 203, 13, 82, 6,
    70, 173, 8, 249, 79, 71, 46, 35, 156, 159,
    11, 69, 30, 207, 190, 119, 32, 51, 139, 117,
    167, 213, 118, 191, 38, 216, 240, 229, 165, 196,
    206, 80, 107, 9, 59, 155, 210, 68, 64, 84,
    94, 241, 128, 66, 234, 101, 29, 116, 20, 147,
    92, 184, 88, 121, 126, 76, 204, 199, 108, 50,
    93, 49, 152, 143, 100, 246
  )

  // Encoded string table, unpacked from two length-prefixed blobs
  private val encodedStrings: Array<String?> = arrayOfNulls<String>(25).also {
    // unpackBlob returns the next free slot, so the second blob's chunks are stored directly after
    // the first blob's in the same 25-slot array.
    val count = unpackBlob("", 7, 15, it, 0)
    unpackBlob("", 49, 101, it, count)
  }

  // Cache of strings already decoded from encodedStrings
  private val decodedStrings = arrayOfNulls<String>(25)

  /**
   * A null id is always DISABLE. After a mode is chosen by any step, a controller session gets
   * DISABLE instead of any mode whose isUnsupported is true.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    if (id == null) {
      return ToolWindowExtractorMode.DISABLE
    }
    val forcedMode = getForcedMode(id)
    // A forced registry mode takes precedence over extractors, extension points and factories, so
    // an override can replace even an explicitly declared mode.
    val mode = forcedMode ?: run {
      // an explicit view model extractor defines the mode
      val viewModelExtractor = findViewModelExtractor(id, session)
      if (viewModelExtractor != null) viewModelExtractor.mode else
      // then searching for EP with specified mode
      ToolWindowExtractorEP.EP_NAME.findFirstSafe {
        it.id == id
      }?.mode ?: run {
        // Next - specific handling for ViewModel tool windows
        val toolWindowFactory: ToolWindowFactory? = findToolWindowFactory(id)
        if (toolWindowFactory != null && toolWindowFactory is ViewModelToolWindowFactory<*>) {
          ToolWindowExtractorMode.PER_CLIENT
        } else {
          getDefaultMode(id, session)
        }
      }
    }
    if (session.isController && mode.isUnsupported) {
      return ToolWindowExtractorMode.DISABLE
    }
    return mode
  }

  /**
   * Fixed ids shared by both session kinds are checked first. After that, a controller app session
   * falls back to PROJECTOR_STEALING for any id not returned earlier, and a non-controller session
   * falls back to UNSUPPORTED.
   */
  private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    // Long.toInt keeps only the low 32 bits, and that value is the salt passed to every decode
    // call in this method.
    val seed = 89374844591445L.toInt()
    if (id == decode(-870128480, 870143382, seed) || id == decode(-870128477, 870142141, seed) ||
        id == decode(-870128478, 870125383, seed) || id == decode(-870128475, -870126266, seed)) {
      return ToolWindowExtractorMode.MIRROR
    }
    if (id == decode(-870128476, -870129626, seed)) {
      return ToolWindowExtractorMode.FALLBACK
    }
    if (id == decode(-870128473, 870122773, seed)) {
      return ToolWindowExtractorMode.DISABLE
    }
    val clientAppSession = session.appSession
    if (clientAppSession.isController) {
      if (id == decode(-870128474, -870140151, seed)) {
        return if (Registry.`is`(decode(-870128471, 870136672, seed))) ToolWindowExtractorMode.PROJECTOR_INSTANCING
        else ToolWindowExtractorMode.PER_CLIENT
      }

      // When this registry flag is on, the id falls through the checks below and ends as
      // PROJECTOR_STEALING.
      if (id == decode(-870128472, -870133756, seed)) {
        if (!Registry.`is`(decode(-870128469, -870152128, seed)))
          return ToolWindowExtractorMode.MIRROR
      }
      if (id == decode(-870128470, -870142304, seed)) {
        // When the debugger host reports useLuxDebugger, this id also falls through to
        // PROJECTOR_STEALING.
        if (!BackendDebuggerHost.useLuxDebugger(clientAppSession)) {
          return ToolWindowExtractorMode.FALLBACK
        }
      }
      if (id == decode(-870128467, 870135458, seed)) {
        if (Registry.`is`(decode(-870128468, 870123654, seed))) {
          return ToolWindowExtractorMode.PROJECTOR_INSTANCING
        } else {
          return ToolWindowExtractorMode.FALLBACK
        }
      }
      return ToolWindowExtractorMode.PROJECTOR_STEALING
    }
    else {
      when {
        // The first id gives MIRROR only while its registry flag is on. Otherwise the later
        // branches are tried, and that id reaches UNSUPPORTED unless it equals a later one.
        id == decode(-870128465, -870147341, seed) && Registry.`is`(decode(-870128466, 870128522, seed)) -> return ToolWindowExtractorMode.MIRROR
        id == decode(-870128463, -870146288, seed) -> return ToolWindowExtractorMode.MIRROR
        id == decode(-870128464, 870150317, seed) -> return ToolWindowExtractorMode.PER_CLIENT
        id == decode(-870128461, -870149731, seed) -> return ToolWindowExtractorMode.PER_CLIENT
      }
      return ToolWindowExtractorMode.UNSUPPORTED
    }
  }

  fun isSafeToolWindow(id: String): Boolean {
    val seed = 112938932627766L.toInt()
    // Returns true only for exact, case-sensitive matches against the two decoded ids.
    return id == decode(1527386323, -1527413554, seed) || id == decode(1527386326, 1527408286, seed)
  }

  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    // The registry value holds semicolon-separated id=MODE pairs, and an empty value disables all
    // overrides.
    val forcedModesEntry = Registry.stringValue(decode(339808004, 339807072, 34904859408101L.toInt()))
    if (forcedModesEntry.isEmpty()) {
      return null
    }
    for (forcedModeEntry in forcedModesEntry.split(';')) {
      // Setting limit to 2 keeps any further '=' inside the mode part, where it then makes valueOf
      // fail. Entries with no '=' are skipped.
      val keyValue = forcedModeEntry.split('=', limit = 2)
      if (keyValue.size != 2) {
        continue
      }
      // Example: for the value "a=MIRROR; b = PER_CLIENT" and id "b", trimming gives key "b" and
      // mode "PER_CLIENT", so the method returns PER_CLIENT.
      val keyId = keyValue[0].trim()
      val keyMode = keyValue[1].trim()
      if (id != keyId) {
        continue
      }
      try {
        // valueOf needs the exact enum name. A bad name is logged and the loop goes on, so a later
        // valid entry for the same id can still win.
        return ToolWindowExtractorMode.valueOf(keyMode)
      } catch (e: IllegalArgumentException) {
        // Not crash
        thisLogger().warn(e)
      }
    }
    return null
  }

  fun getSupportedToolWindowsList(): String {
    val seed = 46053254053079L.toInt()
    // CLion and AppCode get one message key, and every other IDE gets the other.
    return if (PlatformUtils.isCLion() || PlatformUtils.isAppCode()) {
      SplitBackendBundle.message(decode(1680262452, 1680255483, seed))
    }
    else {
      SplitBackendBundle.message(decode(1680262459, -1680275876, seed))
    }
  }

  // Splits a blob into chunks (each led by its length char), unmasks them and stores them from index start on
  private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    // Chunk layout: the first chunk's length comes from firstLength, and every later chunk begins
    // with a single char holding its length. Because pos starts at -1 and is incremented before
    // each read, that length char is skipped. For example, with firstLength 3, chars 0 to 2 form
    // the first chunk, char 3 holds the next length and the next chunk starts at 4.
    var count = start
    var pos = -1
    var length = firstLength
    while (true) {
      if (blob.isEmpty()) return count // the encoded data is left out of this copy
      pos++
      val chars = blob.substring(pos, pos + length).toCharArray()
      for (j in chars.indices) {
        // The mask repeats every 7 chars and is combined with the per-blob key.
        chars[j] = (chars[j].code xor (key xor BLOB_MASK[j % 7])).toChar()
      }
      target[count++] = String(chars).intern()
      pos += length
      if (pos >= blob.length) {
        return count
      }
      length = blob[pos].code
    }
  }

  private fun decode(indexSeed: Int, keySeed: Int, salt: Int): String {
    // Only the low 16 bits of the combined value are used as the table index.
    val index = (indexSeed xor salt xor 0xfffff9f4.toInt()) and 0xffff
    val cached = decodedStrings[index]
    // The cache is keyed only by index, so a later call with the same index returns the stored
    // string whatever keySeed it passes.
    if (cached != null) {
      return cached
    }
    val chars = (encodedStrings[index] ?: return "").toCharArray() // entry left out of this copy
    // The first encoded char's low byte picks the shift, and that char is decoded with the rest.
    val shift = KEY_SHIFTS[chars[0].code and 0xff]
    val mixed = keySeed xor salt
    // Keys are kept in 0..255. For example, a low byte of 10 with shift 30 gives -20, which wraps
    // to 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // Each parity has its own key, which is rotated right by 3 within 8 bits and XORed with
        // the char just decoded, so each char's key depends on the earlier decoded chars of the
        // same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      } else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val result = String(chars).intern()
    decodedStrings[index] = result
    return result
  }
}
