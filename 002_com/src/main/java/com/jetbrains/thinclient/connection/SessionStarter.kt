/*
 * Starts a client session for a connection: it either runs the caller's action directly or, when
 * the connection settings call for it, first opens a host-bound session object and keeps it open
 * while the action runs. attachProject gets a product descriptor, plugin entries and a sessions
 * object through reflective invocations, then ties opening and closing to an rd LifetimeDefinition
 * that is terminated in finally. createClient builds one of two client types and wires licensing
 * callbacks to the protocol. collectEntries turns the product's plugin list into entries whose
 * liveness follows the protocol lifetime. Debug messages come from a string table that init fills
 * and decrypt decodes lazily.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.h.a.H2
import com.intellij.ide.h.a.H3
import com.intellij.ide.h.a.HS
import com.intellij.ide.h.a.HU
import com.intellij.ide.filecache.h
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.H.s
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.t
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.certificates.CertificateIdentity
import com.jetbrains.thinclient.connection.errors.UnknownProductException
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import kotlin.coroutines.coroutineContext

object SessionStarter {

  /**
   * Written once by init; its indexes must match the slots that decrypt computes.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Decode cache parallel to encryptedStrings; a slot is filled on its first decrypt and reused
   * afterwards.
   */
  private val decryptedStrings: Array<String?>

  // Builds the encoded string table: each chunk is prefixed by its length and masked per character.
  init {
    val strings = arrayOfNulls<String>(12)
    var count = 0
    var data = ""
    var dataLength = data.length
    // Length of the first chunk only; each later chunk's length is read from the character just
    // before it in data.
    var chunkLength = '/'.code
    var position = -1
    var mask = 67
    var lastBlock = false
    while (true) {
      if (data.isEmpty()) break // the encoded data is left out of this copy
      // Steps over the length character, so the substring starts at the chunk's first payload
      // character.
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      for (index in chars.indices) {
        // Each character is XORed with mask combined with a salt that repeats every seven
        // positions; for index 9, 9 % 7 is 2, so salt 44 is used.
        val salt = when (index % 7) {
          0 -> 97
          1 -> 105
          2 -> 44
          3 -> 68
          4 -> 9
          5 -> 53
          else -> 83
        }
        chars[index] = (chars[index].code xor (mask xor salt)).toChar()
      }
      // Entries fill the table in order, and the table has 12 slots, so the data must yield at
      // most 12 chunks.
      strings[count++] = String(chars).intern()
      position += chunkLength
      // A character left after the chunk means another chunk follows, and that character's code is
      // its length.
      if (position < dataLength) {
        chunkLength = data[position].code
        continue
      }
      // The loop ends after the second block; after the first block, the state is reset for a
      // second block with its own mask and first length, and lastBlock is set.
      if (lastBlock) {
        break
      }
      data = ""
      dataLength = data.length
      chunkLength = '\u000b'.code
      position = -1
      mask = 23
      lastBlock = true
    }
    encryptedStrings = strings
    // Same size as the encoded table, so any slot index is valid in both arrays.
    decryptedStrings = arrayOfNulls(12)
  }

  private val logger: Logger = Logger.getInstance(SessionStarter::class.java)

  /**
   * Returns Nothing, so the session ends only through an exception or cancellation. When
   * settings.h() is true, attachProject takes over and never returns, so the coroutineScope call
   * runs only when it is false.
   */
  suspend fun startSession(connection: ClientSession2, action: suspend CoroutineScope.() -> Nothing): Nothing {
    if (connection.settings.h()) {
      attachProject(connection, action)
    }
    coroutineScope { action() }
  }

  private suspend fun attachProject(connection: ClientSession2, action: suspend CoroutineScope.() -> Nothing): Nothing {
    val seed = 16612228612449L
    val descriptorArgsKey = seed xor 0x2530c86fb300L
    val sessionsArgsKey = seed xor 0x2c0e304865a5L
    val connectionInfo = connection.settings
    val productInfo = connection.productInfo
    val descriptorArgs = t.a(productInfo.n(), descriptorArgsKey)
    val descriptorMethod = t.d(5003007819404441167L, seed)
    // Each reflective invoke in this object unwraps InvocationTargetException, so callers see the
    // exception thrown inside the target instead of the reflection wrapper.
    val descriptor = try {
      descriptorMethod.invoke(null, *descriptorArgs) as com.intellij.ide.h.Y?
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // A null descriptor aborts with UnknownProductException before any session state or user data
    // is touched.
    if (descriptor == null) {
      throw UnknownProductException(productInfo)
    }
    // protocol must already be set; a null value throws here, before the lifetime exists.
    val protocol = connection.protocol!!
    // Plugin entries are built once and shared by every client that the factory below creates.
    val plugins = collectEntries(protocol, productInfo)
    val sessionsArgs = t.a(sessionsArgsKey)
    val sessionsMethod = t.d(5001328864391613453L, seed)
    val sessions = try {
      sessionsMethod.invoke(null, *sessionsArgs) as HU
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val hostId = connection.settings.a()
    @Suppress("UNCHECKED_CAST")
    val userDataKey = t.c(5001289450946421714L, seed).get(null) as Key<String>
    // This definition owns the session, and terminating it in finally runs the closing block of
    // the bracket.
    val lifetimeDefinition = LifetimeDefinition()
    try {
      val lifetime = lifetimeDefinition.lifetime
      // bracketOrThrow runs the first block now and registers the second to run when the lifetime
      // terminates; the first block's result is the opened session object.
      val client = lifetime.bracketOrThrow(
        {
          val openSeed = 35442407188658L
          val factoryArgsKey = openSeed xor 0x1e87423a3e5fL
          logger.debug { decrypt(337112040 - (-15654).toChar().code, -337112040 - -(-16408).toChar().code, openSeed.toInt()) }
          // Publishes the host id in application user data for as long as the session is open; the
          // closing block removes it again.
          application.putUserData(userDataKey, connection.settings.a())
          val sessionHostId = connectionInfo.a()
          // Factory handed to the sessions object. It ignores its string argument; each call
          // invokes a method on a new H instance to get an OID string, reads that certificate
          // extension and passes the result to createClient as flsUrl.
          val clientFactory: (String) -> HS = {
            val certSeed = 1260495602747L
            val certificate = connection.certificate
            val identifier = com.intellij.platform.split.connection.H.u.a.H()
            val idArgs = t.d()
            val idMethod = t.d(-9208520051662142067L, certSeed)
            val oid = try {
              idMethod.invoke(identifier, *idArgs) as String
            }
            catch (e: InvocationTargetException) {
              throw e.targetException
            }
            createClient(protocol, productInfo, descriptor, plugins, CertificateIdentity.readExtension(certificate, oid))
          }
          // Wrapped as a java.util.function.Function so the factory can be passed through the
          // reflective call.
          val openArgs = t.a(factoryArgsKey, sessionHostId, Function<String, HS> { clientFactory(it) })
          val openMethod = t.d(3216169942882018892L, openSeed)
          try {
            openMethod.invoke(sessions, *openArgs) as HS
          }
          catch (e: InvocationTargetException) {
            throw e.targetException
          }
        },
        {
          // Closes the session for the hostId captured before opening, then clears the user data
          // entry that the opening block set.
          val closeSeed = 46343240388920L
          val closeArgs = t.a(hostId, closeSeed xor 0xfc7ca080caL)
          val closeMethod = t.d(-7698821212463669944L, closeSeed)
          try {
            closeMethod.invoke(sessions, *closeArgs)
          }
          catch (e: InvocationTargetException) {
            throw e.targetException
          }
          application.removeUserData(userDataKey)
        })
      // The caller's context is captured so the action runs as a child of the caller's job, on the
      // caller's dispatcher. withContext(IO) only wraps the launch and returns at once, because
      // the job belongs to the outer scope and not to the IO block.
      val context = coroutineContext
      withContext(Dispatchers.IO) {
        CoroutineScope(context).launch { action() }
      }
      // Suspends until cancelled. Because the launched action is a child of this job, its failure
      // cancels this wait and reaches finally, which closes the session.
      awaitCancellation()
    }
    finally {
      lifetimeDefinition.terminate()
    }
  }

  /**
   * Builds the client for a session: H2 when productInfo.E() is true and one of its plugins
   * matches a string obtained reflectively, H3 otherwise. Both receive the same licensing
   * callbacks, completed default-project future and config directory.
   */
  private fun createClient(
    protocol: IProtocol,
    productInfo: s,
    platformProductDescriptor: com.intellij.ide.h.Y,
    plugins: List<h>,
    flsUrl: String,
  ): HS {
    val seed = 8125727186324L
    val matchKey = seed xor 0xafeb442b87aL
    // Each derived key is split into its upper bits and its lowest byte; shl 56 followed by ushr
    // 56 keeps only the low 8 bits. For a value of 0x1234, the key is 0x12 and the tag is 0x34.
    val matchArgsKey = matchKey ushr 8
    val matchArgsTag = (matchKey shl 56 ushr 56).toInt()
    val localClientKey = seed xor 0x49ca21dd47a1L
    val localClientArgsKey = localClientKey ushr 8
    val localClientArgsTag = (localClientKey shl 56 ushr 56).toInt()
    val remoteClientArgsKey = seed xor 0x3a0628903ddeL
    // Forces a disconnect when the license is reported invalid or the protocol lifetime is no
    // longer alive; the project argument is unused.
    val onLicenseStatus = { project: Project, licensed: Boolean ->
      if (!licensed || !runBlockingCancellable { protocol.lifetime.isAlive }) {
        DisconnectHelper.forceDisconnect()
      }
    }
    // Copies the facade's JSON form, obtained reflectively, into the licensingFacadeJson property
    // of the protocol's host control model.
    val onLicensingFacade = { project: Project, facade: LicensingFacade ->
      val facadeSeed = 47460718856846L
      val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
      val jsonArgs = t.d()
      val jsonMethod = t.d(-3558216450745614082L, facadeSeed)
      val json = try {
        jsonMethod.invoke(facade, *jsonArgs) as String
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      licensingFacadeJson.set(json)
    }
    val configDir = PathManager.getOriginalConfigDir().toFile()
    // Already completed, so consumers get the default project without waiting.
    val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
    if (productInfo.E() && productInfo.H().find { plugin ->
        val pluginKey = plugin.X()
        // The holder and the expected string are looked up again for each plugin that find visits,
        // and find stops at the first match.
        val holder = t.c(1845099317302100860L, seed).get(null)
        val matchArgs = t.a(matchArgsKey, matchArgsTag.toByte())
        val matchMethod = t.d(2022270029441163551L, seed)
        val expected = try {
          matchMethod.invoke(holder, *matchArgs) as String?
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
        pluginKey == expected
      } != null) {
      return H2(platformProductDescriptor, productInfo.h(), productInfo.x(), plugins, localClientArgsKey, flsUrl,
                localClientArgsTag.toByte(), defaultProject, onLicenseStatus, onLicensingFacade, configDir)
    }
    return H3(platformProductDescriptor, productInfo.h(), productInfo.h(), productInfo.x(), productInfo.H(), plugins, flsUrl,
              remoteClientArgsKey, defaultProject, onLicenseStatus, onLicensingFacade, configDir)
  }

  /**
   * Maps every plugin of the product to an entry in the same order, logging each plugin name and
   * the final count at debug level.
   */
  private fun collectEntries(protocol: IProtocol, productInfo: s): List<h> {
    val seed = 91945519508276L
    val entries = productInfo.H().map { plugin ->
      logger.debug { decrypt(-1140309000 + -(-9876).toChar().code, 1140440070 - (-721).toChar().code, seed.toInt()) + plugin.h() + "" }
      val pluginId = PluginId.getId(plugin.a())
      // The Producer is evaluated later, on demand. It reports true only while the protocol
      // lifetime is alive and the plugin is not disabled, so an entry goes inactive once the
      // connection ends.
      val itemArgs = t.a(plugin.h(), pluginId, plugin.X(), plugin.H(), plugin.a(), plugin.h(), Producer<Boolean> {
        runBlockingCancellable { protocol.lifetime.isAlive && !PluginManagerCore.isDisabled(pluginId) }
      })
      val itemMethod = t.d(8015222958440069758L, seed)
      try {
        itemMethod.invoke(null, *itemArgs) as h
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    logger.debug { decrypt(-1140309000 + -(-9877).toChar().code, -1140309000 + -(-1729).toChar().code, seed.toInt()) + entries.size }
    return entries
  }

  // Decodes an entry of the string table once and caches the result.
  private fun decrypt(index: Int, mix: Int, seed: Int): String {
    // The slot comes from index, seed and a constant, masked to 16 bits; the same three arguments
    // always hit the same slot.
    val slot = (index xor seed xor 0x1ba) and 0xffff
    if (encryptedStrings.getOrNull(slot) == null) return "" // entry left out of this copy
    // Decoded values are cached, so the work below runs at most once per filled slot.
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first character's low byte selects the offset from a fixed table of 256 values; a byte
      // of 255 takes the else branch.
      val offset = when (chars[0].code and 0xff) {
        0 -> 112
        1 -> 251
        2 -> 72
        3 -> 90
        4 -> 45
        5 -> 44
        6 -> 166
        7 -> 142
        8 -> 228
        9 -> 26
        10 -> 108
        11 -> 114
        12 -> 145
        13 -> 154
        14 -> 105
        15 -> 94
        16 -> 70
        17 -> 2
        18 -> 148
        19 -> 82
        20 -> 241
        21 -> 227
        22 -> 246
        23 -> 252
        24 -> 130
        25 -> 55
        26 -> 220
        27 -> 9
        28 -> 18
        29 -> 47
        30 -> 176
        31 -> 86
        32 -> 128
        33 -> 17
        34 -> 40
        35 -> 96
        36 -> 123
        37 -> 59
        38 -> 129
        39 -> 56
        40 -> 240
        41 -> 201
        42 -> 102
        43 -> 156
        44 -> 147
        45 -> 136
        46 -> 141
        47 -> 242
        48 -> 49
        49 -> 217
        50 -> 150
        51 -> 54
        52 -> 226
        53 -> 249
        54 -> 243
        55 -> 74
        56 -> 107
        57 -> 133
        58 -> 100
        59 -> 231
        60 -> 203
        61 -> 16
        62 -> 169
        63 -> 234
        64 -> 71
        65 -> 65
        66 -> 222
        67 -> 194
        68 -> 193
        69 -> 157
        70 -> 25
        71 -> 140
        72 -> 174
        73 -> 198
        74 -> 210
        75 -> 106
        76 -> 162
        77 -> 137
        78 -> 87
        79 -> 62
        80 -> 61
        81 -> 119
        82 -> 221
        83 -> 64
        84 -> 0
        85 -> 159
        86 -> 238
        87 -> 101
        88 -> 167
        89 -> 63
        90 -> 84
        91 -> 5
        92 -> 164
        93 -> 185
        94 -> 46
        95 -> 12
        96 -> 179
        97 -> 28
        98 -> 126
        99 -> 188
        100 -> 190
        101 -> 77
        102 -> 13
        103 -> 151
        104 -> 115
        105 -> 207
        106 -> 98
        107 -> 205
        108 -> 219
        109 -> 163
        110 -> 69
        111 -> 181
        112 -> 48
        113 -> 122
        114 -> 161
        115 -> 4
        116 -> 146
        117 -> 224
        118 -> 172
        119 -> 39
        120 -> 132
        121 -> 111
        122 -> 208
        123 -> 50
        124 -> 206
        125 -> 52
        126 -> 239
        127 -> 214
        128 -> 255
        129 -> 230
        130 -> 110
        131 -> 21
        132 -> 83
        133 -> 51
        134 -> 109
        135 -> 175
        136 -> 57
        137 -> 209
        138 -> 254
        139 -> 149
        140 -> 223
        141 -> 184
        142 -> 125
        143 -> 6
        144 -> 24
        145 -> 170
        146 -> 177
        147 -> 143
        148 -> 78
        149 -> 38
        150 -> 37
        151 -> 204
        152 -> 93
        153 -> 91
        154 -> 19
        155 -> 60
        156 -> 30
        157 -> 245
        158 -> 23
        159 -> 186
        160 -> 215
        161 -> 14
        162 -> 248
        163 -> 250
        164 -> 197
        165 -> 36
        166 -> 187
        167 -> 113
        168 -> 27
        169 -> 168
        170 -> 216
        171 -> 53
        172 -> 99
        173 -> 247
        174 -> 80
        175 -> 92
        176 -> 235
        177 -> 196
        178 -> 73
        179 -> 103
        180 -> 202
        181 -> 43
        182 -> 211
        183 -> 127
        184 -> 155
        185 -> 33
        186 -> 10
        187 -> 253
        188 -> 232
        189 -> 8
        190 -> 165
        191 -> 144
        192 -> 29
        193 -> 31
        194 -> 153
        195 -> 199
        196 -> 182
        197 -> 120
        198 -> 229
        199 -> 189
        200 -> 68
        201 -> 95
        202 -> 195
        203 -> 212
        204 -> 118
        205 -> 89
        206 -> 121
        207 -> 152
        208 -> 139
        209 -> 35
        210 -> 117
        211 -> 134
        212 -> 88
        213 -> 32
        214 -> 15
        215 -> 85
        216 -> 225
        217 -> 116
        218 -> 237
        219 -> 20
        220 -> 1
        221 -> 200
        222 -> 76
        223 -> 42
        224 -> 192
        225 -> 183
        226 -> 11
        227 -> 173
        228 -> 104
        229 -> 75
        230 -> 191
        231 -> 180
        232 -> 244
        233 -> 58
        234 -> 97
        235 -> 41
        236 -> 158
        237 -> 236
        238 -> 178
        239 -> 135
        240 -> 22
        241 -> 66
        242 -> 233
        243 -> 67
        244 -> 171
        245 -> 7
        246 -> 3
        247 -> 213
        248 -> 34
        249 -> 131
        250 -> 81
        251 -> 218
        252 -> 160
        253 -> 124
        254 -> 79
        else -> 138
      }
      // Even and odd positions use separate keys, taken from the low and second bytes of mix xor
      // seed, each reduced by offset and wrapped into 0..255. For a byte of 10 and an offset of
      // 30, 10 - 30 = -20 becomes 236.
      val keyBits = mix xor seed
      var evenKey = (keyBits and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((keyBits and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // After each character is decoded, its key rotates right by 3 bits within a byte and is
      // XORed with the decoded character. Each character therefore depends on all earlier ones of
      // the same parity; for example, a key of 1 rotates to 32.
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
      // Interning lets every later lookup of this slot return one shared instance.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
