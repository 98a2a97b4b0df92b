/*
 * Runs one attempt to open a connection through an endpoint and races it against other attempts
 * for a shared future. attempt() connects under a nested lifetime, tags the connection, registers
 * and checks it with the registry, then tries to complete the future. Every path that does not
 * complete the future hands the attempt to TransportCreatorRegistry.onCreatorDone with the same
 * counter, key, index and nested lifetime. Those paths are a null connection, a failed check, a
 * lost race and an exception. Log texts come from a companion table that is unpacked in its init
 * block, decoded on demand and cached by index.
 */
package com.intellij.platform.split.connection.handshake

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * A single attempt to connect to [endpoint] and complete the shared [future] with the resulting connection.
 * Whenever the attempt ends without completing [future], it is reported to the [registry] as done.
 */
internal class ConnectionAttempt(
  private val lifetime: LifetimeDefinition,
  private val endpoint: Endpoint,
  private val name: String,
  private val attemptIndex: Int,
  private val registry: TransportCreatorRegistry,
  private val future: CompletableFuture<TransportInfo>,
  private val startedCount: AtomicInteger,
  private val key: String,
) {
  /**
   * Fetched from HandshakeLogger on every access rather than stored in a field.
   */
  private val logger: Logger
    get() = HandshakeLogger.getLogger()

  suspend fun attempt() {
    logger.debug { name + decrypt(1184348520 + 4006, -1184348520 - -3375, STRING_KEY.toInt()) }
    // Child of the attempt's lifetime, given to connect and to onCreatorDone, so the caller's own
    // lifetime is not handed on directly.
    val nestedLifetime: LifetimeDefinition = lifetime.createNested()
    // a rejected connection ends with its own closing message instead of the usual one
    var rejected = false

    try {
      logger.debug { name + decrypt(1184348520 + 4007, -1184348520 - 3324, STRING_KEY.toInt()) + endpoint.name }
      // A null result means the endpoint declined; any thrown exception goes to the catch block
      // below.
      val connection = endpoint.connect(nestedLifetime)

      logger.info(name + decrypt(1184348520 + 4004, -1184348520 - 858, STRING_KEY.toInt()) + connection?.getName())
      if (connection == null) {
        logger.debug { name + decrypt(1184348520 + 4005, 1184348520 - 1897, STRING_KEY.toInt()) }
        TransportCreatorRegistry.onCreatorDone(startedCount, registry, future, key, attemptIndex, name,
                                               endpoint, nestedLifetime)
        // Set only on this path so the finally block picks the rejected closing message.
        rejected = true
        return
      }

      // Tags the connection with its attempt index before it is registered or checked.
      connection.setAttemptIndex(attemptIndex)

      TransportCreatorRegistry.registerTransportOf(registry, name, connection)

      // A false result ends the attempt as done without touching the future.
      val check: Boolean = TransportCreatorRegistry.checkTransport(registry, name, connection)

      if (!check) {
        logger.info(name + decrypt(1184348520 + 4003, -1184348520 - -8892, STRING_KEY.toInt()) + connection.getName() +
                    decrypt(1184348520 + 4000, 1184348520 - 10885, STRING_KEY.toInt()))
        TransportCreatorRegistry.onCreatorDone(startedCount, registry, future, key, attemptIndex, name,
                                               endpoint, nestedLifetime)
        return
      }

      logger.info(name + decrypt(1184348520 + 3998, -1184348520 - -2159, STRING_KEY.toInt()) + connection.getName() +
                  decrypt(1184348520 + 3999, 1184348520 - 11344, STRING_KEY.toInt()))
      // CompletableFuture.complete returns false when the future already holds a value, so at most
      // one caller completes it.
      val completed: Boolean = future.complete(connection)
      logger.debug {
        name + decrypt(1184348520 + 3996, -1184348520 - 17292, STRING_KEY.toInt()) + connection.getName() +
        decrypt(1184348520 + 3997, -1184348520 - 641, STRING_KEY.toInt()) + completed
      }

      if (!completed) {
        logger.warn(name + decrypt(1184348520 + 3994, 1184348520 + 14854, STRING_KEY.toInt()) + connection.getName() +
                    decrypt(1184348520 + 3995, 1184348520 - 8160, STRING_KEY.toInt()))
        // The losing connection's transport is closed here because the future never receives it.
        connection.getTransport().close()
        TransportCreatorRegistry.onCreatorDone(startedCount, registry, future, key, attemptIndex, name,
                                               endpoint, nestedLifetime)
        return
      }

      logger.info(name + decrypt(1184348520 + 3992, -1184348520 - 8416, STRING_KEY.toInt()) + connection.getName())
    }
    catch (t: Throwable) {
      logger.debug(name + decrypt(1184348520 + 3993, 1184348520 + 8623, STRING_KEY.toInt()) + endpoint.name +
                   decrypt(1184348520 + 4022, -1184348520 - -14131, STRING_KEY.toInt()) + t.message, t)
      TransportCreatorRegistry.onCreatorDone(startedCount, registry, future, key, attemptIndex, name,
                                             endpoint, nestedLifetime)
    }
    finally {
      // Runs on every exit path, including the early returns, and chooses one of two closing
      // messages.
      if (rejected) {
        logger.debug { name + decrypt(1184348520 + 4002, -1184348520 - -2245, STRING_KEY.toInt()) }
      }
      else {
        logger.debug { name + decrypt(1184348520 + 4001, -1184348520 - -1248, STRING_KEY.toInt()) }
      }
    }
  }

  companion object {
    private const val STRING_KEY = 91180971354928L

    /**
     * Seven masks, cycled by character position with i % 7.
     */
    private val STRING_MASKS = intArrayOf(17, 106, 61, 125, 71, 53, 117)

    /**
     * Holds 256 entries, so indexing with a value masked by 0xff always stays in range.
     */
    private val STRING_SHIFTS = intArrayOf(
      42, 21, 80, 124, 129, 63, 49, 189, 108, 11,
      216, 131, 119, 175, 71, 237, 24, 144, 15, 159,
      36, 205, 64, 82, 197, 171, 149, 248, 0, 150,
      1, 92, 2, 55, 56, 90, 102, 32, 34, 174,
      236, 107, 14, 46, 143, 229, 13, 166, 207, 18,
      38, 79, 19, 160, 106, 192, 245, 186, 122, 255,
      133, 240, 54, 200, 182, 250, 132, 10, 40, 243,
      176, 228, 76, 51, 101, 141, 210, 125, 151, 58,
      195, 209, 117, 173, 230, 251, 31, 105, 220, 156,
      206, 196, 184, 111, 88, 165, 93, 6, 219, 217,
      130, 198, 140, 72, 4, 185, 172, 27, 163, 170,
      109, 67, 33, 254, 157, 120, 85, 169, 161, 115,
      68, 29, 138, 59, 61, 211, 86, 87, 179, 199,
      37, 45, 223, 53, 247, 181, 203, 222, 5, 253,
      35, 226, 249, 142, 135, 100, 164, 227, 65, 194,
      214, 155, 98, 134, 57, 212, 137, 30, 39, 43,
      95, 26, 188, 232, 113, 112, 178, 168, 139, 123,
      118, 47, 148, 183, 233, 152, 116, 60, 252, 146,
      136, 177, 16, 242, 204, 17, 77, 28, 218, 193,
      145, 81, 110, 69, 84, 215, 62, 83, 89, 147,
      128, 224, 225, 208, 23, 50, 244, 158, 52, 221,
      213, 202, 3, 201, 121, 126, 241, 153, 94, 180,
      41, 191, 97, 73, 78, 74, 234, 99, 190, 114,
      246, 103, 12, 239, 75, 154, 127, 187, 8, 235,
      48, 9, 70, 7, 22, 231, 44, 104, 162, 66,
      20, 167, 25, 96, 91, 238,
    )

    /**
     * Parallel 18-slot arrays in which a stored text and its decoded form share an index.
     */
    private val encryptedStrings = arrayOfNulls<String>(18)
    private val decryptedStrings = arrayOfNulls<String>(18)

    init {
      // The second call continues storing at the index returned by the first.
      val count = unpackStrings("", 21, 83, 0)
      unpackStrings("", 25, 92, count)
    }

    /**
     * Splits [data] into length-prefixed chunks (the first one [firstLength] long), unmasks each with [key]
     * and stores them from [start] on. Returns the index after the last stored chunk.
     */
    private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        if (data.isEmpty()) return count // the encoded data is left out of this copy
        // Each chunk's length comes from the character before it, except the first, which uses
        // firstLength.
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // Each character is xored with key xor the mask for its position; for example, key 83
          // and mask 17 give 83 xor 17 = 66.
          chars[i] = (chars[i].code xor (key xor STRING_MASKS[i % 7])).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return count
        }
        // The next chunk's length prefix is read here and then skipped.
        length = data[position].code
        position++
      }
    }

    // Log messages are stored encrypted and decoded on first use.
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the mixed value are kept, and getOrNull then guards indexes past
      // the 18 slots.
      val index = (id xor key xor 0xffffa23e.toInt()) and 0xffff
      if (encryptedStrings.getOrNull(index) == null) return "" // entry left out of this copy
      // Returns the cached result, so each entry is decoded at most once.
      decryptedStrings[index]?.let { return it }

      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first character picks the shift.
      val shift = STRING_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // even and odd are the low and high bytes of seed xor key, each lowered by shift and wrapped
      // into 0..255. For example, a low byte of 0x05 with a shift of 0x10 gives -11 + 256 = 245.
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // Each state byte is rotated right by three within 8 bits and mixed with the character
          // just decoded. Every output therefore depends on the earlier characters of the same
          // parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
