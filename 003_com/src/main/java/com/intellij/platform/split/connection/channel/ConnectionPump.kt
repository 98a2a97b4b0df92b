/*
 * Reads frames from a connection and hands each one to that connection's sendFrameOf until the
 * coroutine scope stops, the channel closes, a read returns no frame, or an exception ends the
 * loop, and then tears the connection down. run drives the loop and logs every way out of it as
 * the connection name plus a message from decodeString. decodeString reads strings that the
 * companion init block unpacks once, decrypts each slot on first use and caches the result. Kotlin
 * runs the companion initialisation before the first decodeString call.
 */
package com.intellij.platform.split.connection.channel

import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException
import com.intellij.openapi.diagnostic.Logger

/**
 * The logger is top level and private to this file, and it logs under the ConnectionPump class.
 */
private val logger = Logger.getInstance(ConnectionPump::class.java)

/**
 * run is meant to be called once per connection, because it closes the channel and both buffers of
 * the connection when it returns.
 */
internal class ConnectionPump(val connection: FrameConnection, private val scope: CoroutineScope) {
  suspend fun run() {
    // Only the low 32 bits of this Long reach decodeString, through toInt.
    val stringKey = 39119902355821L

    logger.info(connection.name + decodeString(-1340190750 + -(-24589).toChar().code, 1340190750 + (-16530).toChar().code, stringKey.toInt()))

    try {
      // Both conditions are checked before each read, so cancelling the scope or closing the
      // channel ends the loop at the next frame boundary.
      while (scope.isActive && connection.channel.isOpen) {
        val f = connection.readFrameOf()

        // A null frame ends the loop normally and goes straight on to the teardown steps below.
        if (f == null) {
          logger.info(connection.name + decodeString(-1340190750 + -(-24588).toChar().code, 1340190750 + (-27281).toChar().code, stringKey.toInt()))

          break
        }

        connection.sendFrameOf(f)
      }
    }
    catch (e: CancellationException) {
      logger.info(connection.name + decodeString(-1340190750 + -(-24587).toChar().code, -1340190750 + -(-22717).toChar().code, stringKey.toInt()))
    }
    catch (e: ClosedByInterruptException) {
      // This catch must stay ahead of ClosedChannelException, because ClosedByInterruptException
      // is a subclass of it and would otherwise be caught there.
      logger.info(connection.name + decodeString(-1340190750 + -(-24586).toChar().code, -1340190750 - 27599, stringKey.toInt()))
    }
    catch (e: InterruptedException) {
      logger.info(connection.name + decodeString(-1340190750 + -(-24585).toChar().code, -1340190750 - 23500, stringKey.toInt()))
    }
    catch (e: ClosedChannelException) {
      logger.info(connection.name + decodeString(-1340190750 + -(-24584).toChar().code, 1340190750 + (-21587).toChar().code, stringKey.toInt()))
    }
    catch (e: NeedsReadException) {
      logger.info(connection.name + decodeString(-1340190750 + -(-24583).toChar().code, -1340190750 - 26365, stringKey.toInt()))
    }
    catch (e: Throwable) {
      logger.info(connection.name + decodeString(-1340190750 + -(-24582).toChar().code, 1340190750 + (-16822).toChar().code, stringKey.toInt()) + e.message)

      // This is true only when the message is non-null and lacks the decoded text, so an exception
      // with a null message is logged but never passed to emitErrorOf.
      val isTeardown = e.message?.contains(decodeString(-1340190750 + -(-24581).toChar().code, 1340190750 + (-23312).toChar().code, stringKey.toInt())) == false

      if (isTeardown) {
        if (e !is IOException) {
          // IOExceptions are logged only at info level, and other throwables are also reported as
          // errors with their stack trace.
          logger.error(connection.name + decodeString(-1340190750 + -(-24580).toChar().code, -1340190750 + -(-18221).toChar().code, stringKey.toInt()) + e.message, e)
        }

        logger.info(connection.name + decodeString(-1340190750 + -(-24579).toChar().code, 1340190750 + (-16962).toChar().code, stringKey.toInt()) + e.message)

        connection.emitErrorOf(e)
      }
    }

    // Each teardown step has its own empty catch, so a failure closing the channel does not skip
    // releasing the incoming and error buffers.
    try {
      logger.info(
        connection.name + decodeString(-1340190750 + -(-24578).toChar().code, 1340190750 + (-28102).toChar().code, stringKey.toInt()) + connection.channel.hashCode() +
        decodeString(-1340190750 + -(-24577).toChar().code, 1340190750 + (-25651).toChar().code, stringKey.toInt()) + connection.channel.isOpen
      )

      connection.channel.close()
    }
    catch (e: Throwable) {
    }

    try {
      logger.info(connection.name + decodeString(-1340190750 + -(-24576).toChar().code, -1340190750 - 29222, stringKey.toInt()))

      connection.incoming.allocateHeaderBuffer().close()
    }
    catch (e: Throwable) {
    }

    try {
      logger.info(connection.name + decodeString(-1340190750 + -(-24575).toChar().code, 1340190750 + (-19887).toChar().code, stringKey.toInt()))

      connection.errors.allocateHeaderBuffer().close()
    }
    catch (e: Throwable) {
    }
  }

  companion object {
    private val decodeTable = intArrayOf(
      0x50, 0x1A, 0xE8, 0xE2, 0x39, 0xE4, 0xDC, 0x06, 0xC0, 0x2F, 0x98, 0xBD
      , 0xE6, 0x47, 0x8D, 0x33, 0x5B, 0x10, 0xCE, 0x96, 0xEC, 0x6F, 0xD0
      , 0x3E, 0x8E, 0x0A, 0xB7, 0x01, 0x74, 0x27, 0x22, 0x79, 0x7D, 0x44
      , 0xFC, 0x57, 0x31, 0xED, 0xA3, 0x85, 0x4E, 0xF2, 0x30, 0xA4, 0x8F
      , 0x43, 0x91, 0x16, 0xE0, 0x21, 0x5E, 0xE9, 0x0C, 0x6E, 0x2B, 0x40
      , 0xBB, 0xC4, 0xE3, 0x94, 0xD7, 0x90, 0xFA, 0xB6, 0x49, 0x4A, 0x03
      , 0x9E, 0xAE, 0x68, 0x09, 0xEA, 0x99, 0x56, 0xD5, 0x5D, 0xDE, 0xEB
      , 0x6A, 0x08, 0x67, 0x81, 0x92, 0xFE, 0x14, 0x78, 0xCB, 0xD1, 0x25
      , 0x2D, 0x4B, 0x02, 0x55, 0xB0, 0x6B, 0xB5, 0x5C, 0x58, 0xA8, 0x62
      , 0xF6, 0xDF, 0x76, 0xBE, 0x84, 0xAF, 0xF5, 0x7E, 0xB9, 0x17, 0x2A
      , 0x87, 0x1F, 0xF7, 0x5F, 0x3F, 0x5A, 0x59, 0x60, 0xBC, 0x32, 0x65, 0x9C
      , 0xE7, 0xCD, 0xEF, 0x11, 0x7B, 0xAA, 0xDD, 0x9A, 0x4F, 0xF0, 0x23
      , 0x80, 0xD4, 0x0E, 0xF9, 0x0F, 0xA1, 0x1D, 0x15, 0xC9, 0x7F, 0x0D
      , 0x28, 0x1C, 0x89, 0x64, 0x72, 0x9D, 0xB2, 0x73, 0x37, 0xFB, 0xC3
      , 0x46, 0xA7, 0x13, 0xCA, 0xA9, 0xB3, 0xBA, 0x41, 0xFD, 0xCF, 0xF3
      , 0x77, 0x3A, 0x07, 0x36, 0xC5, 0x35, 0x9F, 0x52, 0x0B, 0x69, 0xAD
      , 0xC7, 0xA6, 0xB1, 0xC6, 0xFF, 0xCC, 0x66, 0x00, 0x48, 0x4C, 0xB8
      , 0x1B, 0x83, 0x3C, 0x05, 0x88, 0xD9, 0x29, 0x45, 0x75, 0x3B, 0x6D
      , 0x97, 0x34, 0xD8, 0x6C, 0x18, 0xF4, 0x12, 0x4D, 0x3D, 0x19, 0x95
      , 0x8B, 0xD6, 0xF8, 0x2C, 0x7C, 0xEE, 0x24, 0x53, 0x8A, 0x8C, 0x42
      , 0x51, 0xDA, 0xA0, 0xD3, 0x26, 0x7A, 0xDB, 0xF1, 0xC2, 0x93, 0x04
      , 0xA5, 0xAB, 0xBF, 0x1E, 0xC1, 0x9B, 0xE1, 0xB4, 0xC8, 0xE5, 0x63
      , 0x61, 0x38, 0x71, 0x2E, 0x54, 0x70, 0xA2, 0x82, 0x86, 0xAC, 0x20, 0xD2
    )
    /**
     * These seven values are cycled by character index while the packed chunks are unmasked.
     */
    private val chunkKeys = intArrayOf(42, 79, 57, 104, 55, 63, 23)
    /**
     * There are sixteen slots, filled in order across both blocks, and the count of chunks decides
     * how many are used.
     */
    private val encodedStrings = arrayOfNulls<String>(16)

    init {
      // Unpacks two blocks of XOR-masked chunks; every chunk after the first is prefixed by its length
      var count = 0

      // Each triple holds packed text, the length of its first chunk and a block key. After each
      // chunk, the next character gives the length of the following chunk.
      for ((packed, firstLength, blockKey) in arrayOf(Triple("", 43, 28), Triple("", 51, 35))) {
        var pos = 0
        var length = firstLength

        while (true) {
          if (packed.isEmpty()) break // the encoded data is left out of this copy
          val chars = packed.substring(pos, pos + length).toCharArray()

          for (j in chars.indices) {
            // Each character is XORed with blockKey xor chunkKeys[j % 7], so index 8 uses
            // chunkKeys[1].
            chars[j] = (chars[j].code xor (blockKey xor chunkKeys[j % 7])).toChar()
          }

          encodedStrings[count++] = String(chars).intern()
          pos += length

          if (pos >= packed.length) {
            break
          }

          // A character's code is used as a length here, so a chunk may be up to 65535 characters
          // long.
          length = packed[pos].code
          pos++
        }
      }
    }

    /**
     * The cache has one slot for each encoded string, and each slot holds that string once
     * decoded.
     */
    private val decodedCache = arrayOfNulls<String>(encodedStrings.size)

    private fun decodeString(slotBits: Int, seedBits: Int, key: Int): String {
      // The slot number comes from slotBits, the key and a constant, all XORed and masked to 16
      // bits. A slot outside the array gives getOrNull null, so the method returns an empty
      // string.
      val slot = (slotBits xor key xor -0x617e) and 0xffff

      if (encodedStrings.getOrNull(slot) == null) return "" // entry left out of this copy
      if (decodedCache[slot] == null) {
        // Decrypts the chunk at the given slot with two rolling 8-bit keys (even / odd chars) and caches the result

        val chars = encodedStrings[slot]!!.toCharArray()
        // The decode table maps the low byte of the first character to a starting byte, which
        // shifts both rolling keys.
        val nextStartByte = decodeTable[chars[0].code and 0xff]
        val seed = seedBits xor key
        val seed1 = seed and 0xff
        // The seed is split into two bytes. For seed 0x1234, seed1 is 0x34 and seed2 is 0x12.
        val seed2 = (seed and 0xffff) ushr 8

        // The subtraction wraps modulo 256. For example, 0x10 minus 0x20 gives -16, and adding 256
        // makes it 240.
        var dindex1 = (seed1 - nextStartByte).let { if (it < 0) it + 256 else it }
        var dindex2 = (seed2 - nextStartByte).let { if (it < 0) it + 256 else it }

        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor dindex1).toChar()
            // The key is rotated right by 3 bits within 8 bits, so 0x01 becomes 0x20, and then it
            // is XORed with the just-decoded character. Each output therefore depends on every
            // earlier character at the same parity.
            dindex1 = (((dindex1 ushr 3) or (dindex1 shl 5)) xor chars[index].code) and 0xFF
          }
          else {
            chars[index] = (chars[index].code xor dindex2).toChar()
            dindex2 = (((dindex2 ushr 3) or (dindex2 shl 5)) xor chars[index].code) and 0xFF
          }
        }

        // Later calls for this slot return the cached string without decoding it again.
        decodedCache[slot] = String(chars).intern()
      }

      return decodedCache[slot]!!
    }
  }
}
