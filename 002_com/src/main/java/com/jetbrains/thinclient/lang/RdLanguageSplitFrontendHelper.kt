/*
 * Merges a plugin's frontend module report with the backend report fetched over RPC into one
 * ModulesInfo. Module names from both sides are unioned, and each module is typed COMMON, BE or FE
 * by which side lists it. Each extension is then flagged by whether its allowed run locations
 * include that type. Missing mandatory extensions are merged by the same union. Exception message
 * text comes from a table that the init block fills and decodeString decodes on demand.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  // Encoded message table, filled once when the object is initialized
  private val encryptedStrings = arrayOfNulls<String>(3)
  // Decoded messages, cached on first use
  private val decodedStrings = arrayOfNulls<String>(3)

  // Key offsets picked by the first character of an encoded message
  private val decodeShifts = intArrayOf(
    102, 81, 105, 149, 36, 54, 156, 22, 62, 131,
    119, 132, 253, 93, 104, 85, 29, 37, 251, 186,
    121, 219, 5, 163, 184, 52, 145, 20, 239, 138,
    2, 237, 12, 42, 195, 224, 161, 122, 147, 4,
    183, 190, 96, 99, 187, 179, 21, 127, 31, 196,
    135, 213, 73, 46, 35, 0, 191, 180, 169, 25,
    51, 168, 151, 100, 248, 70, 115, 220, 142, 98,
    66, 194, 252, 109, 177, 152, 43, 222, 159, 47,
    217, 27, 212, 185, 201, 1, 229, 233, 110, 13,
    164, 188, 166, 111, 197, 7, 240, 125, 209, 101,
    165, 215, 50, 144, 92, 17, 174, 63, 8, 139,
    116, 84, 68, 208, 189, 67, 250, 6, 10, 254,
    69, 227, 241, 160, 107, 255, 246, 64, 178, 150,
    245, 207, 34, 173, 30, 65, 86, 244, 155, 247,
    242, 95, 48, 83, 114, 231, 45, 11, 75, 223,
    33, 76, 108, 41, 181, 235, 206, 112, 221, 153,
    26, 24, 210, 16, 55, 44, 82, 170, 18, 205,
    249, 38, 154, 103, 143, 106, 60, 40, 32, 71,
    202, 9, 15, 133, 171, 200, 230, 137, 74, 232,
    167, 80, 123, 78, 53, 39, 57, 182, 243, 216,
    157, 130, 79, 118, 58, 23, 226, 148, 141, 176,
    175, 77, 162, 225, 140, 211, 172, 124, 126, 129,
    204, 97, 158, 128, 238, 88, 28, 117, 214, 89,
    193, 59, 91, 136, 134, 199, 72, 14, 218, 61,
    90, 198, 113, 94, 19, 56, 87, 236, 192, 146,
    49, 3, 203, 120, 234, 228
  )

  /**
   * Splits the data into chunks: the first is 8 chars long, and each later chunk's length is the
   * char code just before it. Each char is xored with 108 xor a mask that repeats every 7
   * positions, and each chunk becomes one table entry.
   */
  init {
    // Length-prefixed chunks; the first chunk has a fixed length of 8
    val data = ""
    var count = 0
    var chunkLength = 8
    var offset = -1
    while (true) {
      if (data.isEmpty()) break // the encoded data is left out of this copy
      // Moves from -1 to 0 on the first pass; after that it steps past the length character read
      // at the end of the previous pass.
      offset++
      val chars = data.substring(offset, offset + chunkLength).toCharArray()
      for (i in chars.indices) {
        val mask = when (i % 7) {
          0 -> 6
          1 -> 19
          2 -> 18
          3 -> 40
          4 -> 30
          5 -> 23
          else -> 7
        }
        chars[i] = (chars[i].code xor (108 xor mask)).toChar()
      }
      encryptedStrings[count++] = String(chars).intern()
      offset += chunkLength
      if (offset >= data.length) break
      // The char that ends a chunk gives the next chunk's length, so a code of 5 makes the next
      // substring 5 chars long.
      chunkLength = data[offset].code
    }
  }

  suspend fun collectAllModulesInfo(frontendPluginDescriptor: IdeaPluginDescriptor, backendPluginId: String): ModulesInfo {
    // Only the low 32 bits survive the toInt() calls below, and that value is the key for
    // decodeString.
    val stringKey = 136415932585166L
    val rpc = RdLanguageSplitRpc.getInstance()

    val moduleInfoDeferred = rpc.getModulesInfo(backendPluginId)

    val frontendModulesInfo = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE)
      .collectModulesInfo(frontendPluginDescriptor)
    val backendModulesInfo = moduleInfoDeferred

    val modules = mutableListOf<ModuleInfo>()

    // associateBy keeps the last entry for a repeated moduleName, so duplicates within one side
    // collapse to one.
    val backendModules = backendModulesInfo.modules.associateBy { it.moduleName }
    val frontendModules = frontendModulesInfo.modules.associateBy { it.moduleName }

    // A name listed by both sides becomes COMMON, a backend-only name becomes BE, and a
    // frontend-only name becomes FE.
    backendModules.keys.union(frontendModules.keys).forEach { moduleName ->
      val moduleType = when {
        moduleName in backendModules && moduleName in frontendModules -> ModuleType.COMMON
        moduleName in backendModules -> ModuleType.BE
        moduleName in frontendModules -> ModuleType.FE
        else -> throw IllegalStateException(
          decodeString(-818663220 - -13610, 818663220 - 19278, stringKey.toInt()) + moduleName +
            decodeString(-818663220 - -13611, 818663220 + 6936, stringKey.toInt())
        )
      }

      // When both sides list a module, the backend entry supplies the name and extensions, so
      // frontend extensions of a COMMON module are dropped.
      val moduleInfo = backendModules[moduleName] ?: frontendModules[moduleName]!!

      val extensionList = moduleInfo.extensions.map { extension ->
        ExtensionInfo(
          epName = extension.epName,
          whereItRuns = extension.whereItRuns,
          whereItRunsMatches = extension.whereItRuns.allowedTypes.contains(moduleType),
          severity = extension.severity,
          implementationList = extension.implementationList
        )
      }

      modules.add(
        ModuleInfo(
          moduleName = moduleInfo.moduleName,
          moduleType = moduleType,
          extensions = extensionList
        )
      )
    }

    val missingMandatoryExtensions = mutableListOf<ExtensionInfo>()

    val backendExtensions = backendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
    val frontendExtensions = frontendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
    // Each extension name appears once; as with modules, the backend entry is preferred when both
    // sides report it.
    backendExtensions.keys.union(frontendExtensions.keys).forEach { epName ->
      val extensionInfo = backendExtensions[epName] ?: frontendExtensions[epName]!!
      // A COMMON extension counts as missing only if both sides report it missing. An extension
      // with any other run location is kept when either side reports it.
      if (extensionInfo.whereItRuns == RdLanguageSplitHelper.Companion.WhereItRuns.COMMON) {
        if ((epName in backendExtensions) && (epName in frontendExtensions)) {
          missingMandatoryExtensions.add(extensionInfo)
        }
      } else {
        missingMandatoryExtensions.add(extensionInfo)
      }
    }

    return ModulesInfo(modules, missingMandatoryExtensions)
  }

  private fun decodeString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the combined value count; indexes past the table fall through to the
    // guard below.
    val index = (id xor key xor 0x7138) and 0xffff
    if (index >= encryptedStrings.size || encryptedStrings[index] == null) return "" // entry left out of this copy
    if (decodedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first encoded char picks the shift from decodeShifts.
      val shift = decodeShifts[chars[0].code and 0xff]
      val mixed = seed xor key
      // Both starting keys come from seed xor key: evenKey from bits 0-7 and oddKey from bits
      // 8-15, each minus the shift and wrapped into 0..255. For example, a low byte of 5 with a
      // shift of 10 gives -5 + 256 = 251.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within a byte and xored with the decoded char, so every char depends on the earlier chars
      // of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The decoded result is cached, so each entry is decoded at most once.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
