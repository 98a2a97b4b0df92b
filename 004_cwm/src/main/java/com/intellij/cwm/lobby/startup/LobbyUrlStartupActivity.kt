/*
 * On project startup, this reads a port, a host and a file path through a reflectively resolved
 * lookup. It either connects the lobby connector to that host and port, or replaces the file with
 * the lobby URL that the connector fetches under a public lobby configuration. Every log text and
 * lookup name comes from decrypt, which decodes entries of the companion's string table on first
 * use and caches them. The shared started flag lets only one execute call get past its early
 * checks. Every failure is caught and logged as an error, so execute itself does not throw.
 */
package com.intellij.cwm.lobby.startup

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.licensing.LobbyConnector
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.deleteExisting
import kotlin.io.path.exists
import kotlin.io.path.moveTo
import kotlin.io.path.writeText
import kotlinx.coroutines.flow.first

@Suppress("UNUSED")
internal class LobbyUrlStartupActivity : ProjectActivity {
  /**
   * The availability check runs before the flag is set, so a call that returns early here leaves
   * the work for a later project.
   */
  override suspend fun execute(project: Project) {
    val key = 28523018213110L
    // toInt keeps only the low 32 bits of key; lookup gets the full Long, while decrypt gets this
    // truncated Int.
    val stringKey = key.toInt()
    try {
      if (!CodeWithMeAvailabilityService.isAvailable) return
      // getAndSet returns the previous value, so only the first caller that reaches this line sees
      // false.
      if (started.getAndSet(true)) return
      Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
      InplaceRefactoring.setShowBalloonInHeadlessMode(true)
      // A missing value and non-numeric text both leave port null, because toIntOrNull returns
      // null for text it cannot parse.
      val port = lookup(decrypt(140375970 + 13907, 140375970 + 23470, stringKey), key)?.toIntOrNull()
      val host = lookup(decrypt(140375970 + 13906, 140375970 + 16213, stringKey), key)
      val propertyFilePathString = lookup(decrypt(140375970 + 13909, -140375970 - 3293, stringKey), key)
      // toAbsolutePath resolves a relative path against the process working directory.
      val propertyFile = propertyFilePathString?.let { Path.of(it).toAbsolutePath() }
      // Supplying both a port and a file fails with IllegalStateException, which the catch below
      // logs, so at most one of the two modes runs.
      check(port == null || propertyFile == null) {
        decrypt(140375970 + 13908, 140375970 + 15836, stringKey)
      }
      if (port != null) {
        LOG.info(decrypt(140375970 + 13903, 140375970 + 5493, stringKey) + port +
                 decrypt(140375970 + 13902, 140375970 + 12685, stringKey) + host)
        // When no host was supplied, a decoded default host is used.
        LobbyConnector.getInstance(project).connect(host ?: decrypt(140375970 + 13905, 140375970 + 28686, stringKey), port)
      }
      // After a port connection the file is null by the check above, so that mode ends here.
      if (propertyFile == null) return
      LOG.info(decrypt(140375970 + 13904, -140375970 - 9033, stringKey) + propertyFile)
      // An existing file is moved onto a fresh temp file in the same directory, and that temp file
      // is then deleted, so the old content is gone before the new URL is written.
      if (propertyFile.exists()) {
        LOG.info("$propertyFile${decrypt(140375970 + 13915, -140375970 - 15878, stringKey)}")
        val tempFile: Path = Files.createTempFile(propertyFile.parent, "", decrypt(140375970 + 13914, 140375970 + 28319, stringKey))
                               .toAbsolutePath()
        // overwrite is required because createTempFile has already created the target.
        propertyFile.moveTo(tempFile, overwrite = true)
        LOG.info(decrypt(140375970 + 13911, -140375970 - 10762, stringKey) + propertyFile +
                 decrypt(140375970 + 13910, 140375970 + 30921, stringKey) + tempFile)
        tempFile.deleteExisting()
        LOG.info(decrypt(140375970 + 13913, -140375970 - 18484, stringKey) + tempFile);
      }
      // A missing service aborts with an exception naming the class, its class loader and the
      // current ClientId, and that exception ends up in the catch below.
      val codeWithMeSystemSettings = ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
                                     ?: throw RuntimeException(decrypt(140375970 + 13912, 140375970 + 31899, stringKey) +
                                                               CodeWithMeSystemSettings::class.java.name +
                                                               decrypt(140375970 + 13891, -140375970 - 15682, stringKey) +
                                                               CodeWithMeSystemSettings::class.java.classLoader +
                                                               decrypt(140375970 + 13890, -140375970 - 7083, stringKey) +
                                                               ClientId.currentOrNull + ")")
      // first suspends until currentConfig emits something other than Loading, so the Loading
      // branch below is never taken with this value.
      val configuration: LobbyServerConfiguration = codeWithMeSystemSettings.currentConfig.first { it !is LobbyServerConfiguration.Loading }
      // Disabled and Enterprise call error, which throws IllegalStateException into the catch;
      // only Public writes the file.
      when (configuration) {
        LobbyServerConfiguration.Disabled -> error(decrypt(140375970 + 13893, -140375970 - 7707, stringKey))
        LobbyServerConfiguration.Loading -> error(decrypt(140375970 + 13898, 140375970 + 10627, stringKey))
        is LobbyServerConfiguration.Public -> {
          val lobbyUrl = configuration.url
          // An editable URL still equal to the default is logged as an error and replaced in the
          // settings with a decoded URL.
          if (lobbyUrl.isEditable && configuration.url.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
            LOG.error(decrypt(140375970 + 13887, -140375970 - 23477, stringKey))
            val settings = ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
                           ?: throw RuntimeException(decrypt(140375970 + 13886, -140375970 - 5313, stringKey) +
                                                     CodeWithMeSystemSettings::class.java.name +
                                                     decrypt(140375970 + 13889, 140375970 + 21548, stringKey) +
                                                     CodeWithMeSystemSettings::class.java.classLoader +
                                                     decrypt(140375970 + 13888, 140375970 + 24033, stringKey) +
                                                     ClientId.currentOrNull + ")")
            settings.setLobbyUrlToPropertiesComponent(URL(decrypt(140375970 + 13899, -140375970 - 5185, stringKey)))
          }
          LOG.info(decrypt(140375970 + 13901, 140375970 + 12549, stringKey) + configuration.url.serverURL)
          // This blocks the coroutine's thread for up to one minute; a timeout or a failed future
          // throws, and the catch below logs it.
          val url = LobbyConnector.getInstance(project).fetchLobbyUrl().toCompletableFuture().get(1, TimeUnit.MINUTES)
          LOG.info(decrypt(140375970 + 13900, 140375970 + 4961, stringKey) + url +
                   decrypt(140375970 + 13895, -140375970 - 30960, stringKey) + propertyFile)
          // writeText creates the file or truncates it, then stores the URL text as UTF-8.
          propertyFile.writeText(url.toString())
          LOG.info(decrypt(140375970 + 13897, -140375970 - 30043, stringKey) + url +
                   decrypt(140375970 + 13896, -140375970 - 28473, stringKey) + propertyFile)
        }
        is LobbyServerConfiguration.Enterprise -> error(decrypt(140375970 + 13892, -140375970 - 25080, stringKey))
      }
    }
    catch (t: Throwable) {
      // Catching Throwable also logs Errors here instead of letting them leave execute.
      Logger.getInstance(javaClass).error(decrypt(140375970 + 13875, 140375970 + 26068, stringKey) + t.message, t)
    }
  }

  companion object {
    /**
     * Holds 256 entries, indexed by the low byte of an encoded string's first char; decrypt
     * subtracts the selected value from both key bytes.
     */
    private val shiftTable = intArrayOf(
      166, 76, 84, 119, 126, 150, 73, 200, 111, 134,
      8, 0, 159, 165, 95, 151, 120, 251, 182, 253,
      160, 192, 216, 143, 17, 44, 39, 78, 125, 201,
      183, 202, 11, 130, 154, 175, 88, 72, 62, 185,
      52, 96, 81, 172, 162, 168, 147, 46, 89, 47,
      5, 142, 217, 110, 228, 124, 186, 226, 43, 179,
      109, 10, 238, 3, 187, 57, 241, 135, 244, 60,
      101, 170, 210, 127, 161, 64, 28, 65, 18, 164,
      40, 167, 237, 75, 240, 235, 158, 247, 236, 137,
      70, 77, 107, 198, 38, 203, 61, 222, 108, 6,
      250, 12, 45, 132, 218, 32, 55, 51, 252, 152,
      136, 232, 54, 233, 184, 246, 98, 37, 103, 243,
      122, 173, 144, 174, 118, 255, 254, 115, 97, 90,
      56, 155, 68, 199, 112, 146, 189, 224, 24, 176,
      36, 104, 248, 49, 219, 16, 196, 242, 2, 50,
      139, 178, 208, 113, 249, 30, 116, 190, 67, 195,
      27, 171, 19, 13, 79, 92, 114, 121, 148, 229,
      197, 82, 25, 211, 102, 74, 157, 204, 138, 214,
      227, 58, 53, 69, 100, 131, 26, 41, 1, 29,
      206, 145, 212, 194, 66, 239, 129, 7, 99, 48,
      34, 245, 188, 207, 213, 83, 231, 230, 223, 156,
      15, 123, 33, 9, 225, 117, 105, 63, 94, 220,
      23, 80, 209, 191, 149, 85, 4, 180, 59, 133,
      93, 20, 87, 140, 22, 169, 177, 86, 163, 215,
      234, 193, 31, 42, 21, 221, 153, 71, 141, 14,
      181, 128, 205, 91, 106, 35
    )
    /**
     * Cycled by position within a chunk as j % 7 and combined with the chunk's seed in
     * unpackStrings.
     */
    private val chunkMask = intArrayOf(32, 105, 81, 116, 72, 106, 105)
    /**
     * Companion properties initialize in textual order, so both arrays must stay above the decrypt
     * calls that initialize the values below.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * One cache slot per table entry, matching the 38 slots that unpackStrings allocates.
     */
    private val decodedStrings = arrayOfNulls<String>(38)

    /**
     * Decoded once at class initialization, using a key different from the one execute uses.
     */
    @JvmField
    val LOG_CATEGORY: String = decrypt(7655666, 7664251, 94957439593426L.toInt())

    @JvmField
    val PROPERTY_FILE: String = decrypt(7655669, -7646929, 94957439593426L.toInt())
    private val PROPERTY_KEY = decrypt(7655668, -7665276, 94957439593426L.toInt())

    private val LOG: Logger = Logger.getInstance(LobbyUrlStartupActivity::class.java)
    /**
     * Lives in the companion, so every instance of the activity shares this one flag.
     */
    private val started = AtomicBoolean(false)

    // Calls the method resolved by the reflection helper with the given name as its argument.
    private fun lookup(name: String, key: Long): String? {
      val args = ReflectionHelper.argsFor(name)
      val method = ReflectionHelper.method(6271649771942559857L, key)
      try {
        return method.invoke(null, *args) as String?
      }
      catch (e: InvocationTargetException) {
        // Unwrapping rethrows the invoked method's own exception instead of the reflection
        // wrapper.
        throw e.targetException
      }
    }

    // Splits the packed data into length-prefixed chunks and unmasks each of them.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(38)
      var count = 0
      var data = ""
      var length = data.length
      // The first chunk is 43 chars long, the code of '+'. Each later length is the char right
      // after a chunk, which the loop's offset++ then skips. For example, a first chunk at 0..42
      // puts the length char at 43 and the next chunk at 44.
      var chunkLength = '+'.code
      var offset = -1
      var seed = 123
      var lastPart = false
      while (true) {
        offset++
        if (data.isEmpty()) break // the encoded data is left out of this copy
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with seed XOR chunkMask[j % 7], so identical chars at different
          // positions decode differently.
          chars[j] = (chars[j].code xor (seed xor chunkMask[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < length) {
          chunkLength = data[offset].code
          continue
        }
        // After the first block ends, one second block follows with seed 45 and a first chunk
        // length of 28; reaching its end stops the loop.
        if (lastPart) break
        data = ""
        length = data.length
        chunkLength = '\u001c'.code
        offset = -1
        seed = 45
        lastPart = true
      }
      return strings
    }

    // Decodes the table entry selected by id and key once and caches the result.
    private fun decrypt(id: Int, salt: Int, key: Int): String {
      // The id is XORed with the key and the fixed constant, and the mask keeps 16 bits, so the
      // same id under a different key selects a different slot.
      val index = (id xor key xor 0x7b03) and 0xffff
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      // A cached result is returned without decoding again.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = shiftTable[chars[0].code and 0xff]
      val mixed = salt xor key
      // The low byte of salt XOR key, minus the shift, wraps into 0..255. For example, a low byte
      // of 16 with a shift of 40 gives -24, which becomes 232.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      // The odd-position key does the same with the second byte of salt XOR key.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key rotates right by 3 within 8 bits, then is XORed with the char just decoded.
          // For example, key 1 rotates to 32. Each char therefore depends on all earlier chars of
          // the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The result is stored so that later calls for this slot return at the cache check above.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
