/*
 * Checks whether a requested forwarded port can be added next to the ports already forwarded. It
 * returns a PortForwardingResult describing the first problem found, or null when there is none.
 * validatePort picks a branch from the port's configuration kind: global and per-client direct
 * ports share one check, per-client reversed ports use a mirrored one, and exposed ports get only
 * a range check. The direct and reversed checks run range, then duplicate, then cycle, returning
 * at the first failure. Text for errors and debug output comes from a table filled once in the
 * initializer and decoded on demand by decryptString.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

internal object ForwardedPortValidator {
  // Per-character masks used when unpacking the encoded string chunks.
  private val chunkMask = intArrayOf(33, 119, 73, 116, 48, 2, 80)

  // Substitution table indexed by the first character of an encoded string.
  private val keyOffsets = intArrayOf(
    121, 117, 217, 95, 37, 190, 162, 64, 182, 21,
    115, 129, 237, 255, 1, 221, 171, 49, 20, 179,
    184, 246, 181, 27, 173, 80, 174, 240, 196, 73,
    233, 145, 251, 234, 35, 74, 140, 134, 222, 70,
    75, 56, 59, 19, 185, 87, 178, 104, 30, 84,
    149, 120, 151, 123, 141, 216, 168, 65, 89, 142,
    166, 209, 101, 224, 188, 244, 133, 248, 197, 98,
    180, 201, 111, 33, 46, 34, 253, 97, 62, 94,
    219, 90, 122, 250, 114, 119, 103, 159, 96, 195,
    44, 32, 125, 205, 169, 147, 132, 170, 40, 102,
    106, 10, 29, 85, 199, 126, 60, 51, 242, 193,
    153, 58, 41, 146, 50, 152, 254, 86, 165, 2,
    138, 67, 9, 93, 223, 200, 31, 38, 150, 148,
    230, 249, 235, 82, 113, 175, 252, 157, 6, 16,
    3, 42, 112, 124, 143, 247, 215, 77, 226, 183,
    139, 116, 71, 167, 155, 189, 160, 14, 91, 4,
    53, 69, 5, 156, 66, 43, 207, 109, 241, 177,
    192, 18, 198, 228, 100, 245, 63, 26, 128, 11,
    79, 161, 210, 202, 55, 164, 68, 212, 52, 211,
    0, 232, 220, 136, 39, 48, 213, 99, 163, 158,
    76, 131, 229, 92, 47, 25, 54, 7, 194, 28,
    206, 45, 88, 105, 187, 137, 236, 17, 83, 81,
    191, 61, 176, 12, 23, 8, 208, 214, 36, 24,
    204, 154, 144, 231, 118, 227, 225, 218, 107, 135,
    108, 72, 172, 130, 239, 203, 238, 243, 127, 78,
    110, 13, 57, 22, 15, 186,
  )

  /**
   * Filled by the initializer in chunk order; decryptString reads it by index.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Cache of decoded entries at the same indices; it has 8 slots, so any index decryptString
   * computes must lie in 0..7.
   */
  private val decryptedStrings: Array<String?>

  /**
   * Each chunk after the first is preceded by one character whose code gives that chunk's length.
   * position starts at -1 so that the increment at the top of the loop lands on the first chunk
   * character, and later skips the length character.
   */
  init {
    // Unpacks two length-prefixed blocks of encoded strings into the string table.
    val strings = arrayOfNulls<String>(8)
    var count = 0
    var source = ""
    var sourceLength = source.length
    // Length of the first chunk of the first block; later lengths are read from the data.
    var chunkLength = 5
    var position = -1
    var key = 45
    var secondBlock = false
    while (true) {
      if (source.isEmpty()) break // the encoded data is left out of this copy
      position++
      val chars = source.substring(position, position + chunkLength).toCharArray()
      for (j in chars.indices) {
        // The mask repeats every 7 characters and is combined with the block key, so each block
        // decodes with a different key.
        chars[j] = (chars[j].code xor (key xor chunkMask[j % 7])).toChar()
      }
      // count is not reset between blocks, so second-block entries follow the first block's
      // entries; more than 8 chunks in total would overflow the array.
      strings[count++] = String(chars).intern()
      position += chunkLength
      // Example: with a first chunk of 5 characters, position becomes 5 here, source[5] gives the
      // next length, and the loop's increment moves to index 6, where that chunk begins.
      if (position < sourceLength) {
        chunkLength = source[position].code
        continue
      }
      // Reaching the end of the second block ends the loop.
      if (secondBlock) {
        break
      }
      // Resets every cursor for the second block, which uses its own key and first-chunk length.
      source = ""
      sourceLength = source.length
      chunkLength = 'C'.code
      position = -1
      key = 79
      secondBlock = true
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(8)
  }

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * The first matching predicate wins, so branch order decides the check for any configuration
   * that matches more than one. An unhandled configuration kind throws IllegalStateException
   * instead of returning a result.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    return port.configuration.let { configuration ->
      when {
        isGlobalForwardedPort(configuration) -> validateDirectPort(ports, port)
        isPerClientDirectForwardedPort(configuration) -> validateDirectPort(ports, port)
        isPerClientReversedForwardedPort(configuration) -> validateReversePort(ports, port)
        isExposedPort(configuration) -> validateExposedPort(port)
        else -> error(decryptString(-1913490930 - -22980, -1913490930 - -17852, 26235573705535L.toInt()) + configuration::class.simpleName)
      }
    }.also {
      // The result, including null, is logged only at debug level, and its message text is decoded
      // only when that level is on.
      if (logger.isDebugEnabled) {
        logger.debug(decryptString(-1913490930 - -22981, -1913490930 - -26181, 26235573705535L.toInt()) + it, null)
      }
    }
  }

  /**
   * Returns null when the number lies in PortForwardingConfiguration.validPortsRange; otherwise it
   * returns a result carrying both the number and the range.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    val portInRange = portNumber in PortForwardingConfiguration.validPortsRange
    if (!portInRange) {
      return PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    }

    return null
  }

  private fun validateDirectPort(
    existingForwardedPorts: List<ForwardedPort>,
    forwardedPort: ForwardedPort,
  ): PortForwardingResult? {
    val configuration = forwardedPort.configuration
    // Throws IllegalArgumentException if called for a configuration kind that validatePort routes
    // elsewhere.
    require(isGlobalForwardedPort(configuration) || isPerClientDirectForwardedPort(configuration)) {
      decryptString(-340782000 - -28258, -340782000 - -43301, 130404137783897L.toInt()) + forwardedPort.configuration.javaClass.simpleName
    }
    val port = forwardedPort.targetPortNumber

    // Checks the range first, so the duplicate and cycle checks only see valid numbers.
    validatePortInRange(port)?.let { return it }

    // A duplicate on the backend side is reported before the cycle test, so a port failing both
    // yields PortAlreadyForwarded.
    if (with(ForwardedPortsFilter) { existingForwardedPorts.filterBackendForwardedPorts(port) }.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(port)
    }
    if (existingForwardedPorts.isBackendCyclicForwarding(port)) {
      return PortForwardingResult.CyclicForwardingError(port)
    }

    return null
  }

  private fun validateReversePort(
    existingForwardedPorts: List<ForwardedPort>,
    forwardedPort: ForwardedPort,
  ): PortForwardingResult? {
    // Guards the reversed branch the same way validateDirectPort guards the direct one.
    require(isPerClientReversedForwardedPort(forwardedPort.configuration)) {
      decryptString(1717934490 + 55033, 1717934490 + 32794, 69649766654073L.toInt()) + forwardedPort.configuration.javaClass.simpleName
    }
    val port = forwardedPort.targetPortNumber

    validatePortInRange(port)?.let { return it }

    // Mirrors validateDirectPort, but looks for duplicates and cycles among frontend-side ports.
    if (with(ForwardedPortsFilter) { existingForwardedPorts.filterFrontendForwardedPorts(port) }.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(port)
    }
    if (existingForwardedPorts.isFrontendCyclicForwarding(port)) {
      return PortForwardingResult.CyclicForwardingError(port)
    }

    return null
  }

  /**
   * Exposed ports are checked only for range: no duplicate or cycle test applies.
   */
  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    require(isExposedPort(forwardedPort.configuration)) {
      decryptString(-2003929230 - -19568, 2003929230 - 15516, 134812437385995L.toInt()) + forwardedPort.configuration::class.simpleName
    }
    val port = forwardedPort.targetPortNumber

    return validatePortInRange(port)
  }

  private fun List<ForwardedPort>.isCyclicForwarding(
    portNumber: Int,
  ): Boolean {
    return this.isBackendCyclicForwarding(portNumber) || this.isFrontendCyclicForwarding(portNumber)
  }

  /**
   * Finds direct ports whose target is portNumber and reversed ports whose counterpart is
   * portNumber. Either list being empty ends the check early; otherwise every pair is tested.
   */
  private fun List<ForwardedPort>.isBackendCyclicForwarding(
    portNumber: Int,
  ): Boolean {
    val portsWithTargetAsDirect = with(ForwardedPortsFilter) { this@isBackendCyclicForwarding.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, portNumber) }
    if (portsWithTargetAsDirect.isEmpty()) return false
    val portsWithCounterpartAsReversed = with(ForwardedPortsFilter) { this@isBackendCyclicForwarding.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, portNumber) }
    if (portsWithCounterpartAsReversed.isEmpty()) return false

    for (portWithTargetAsDirect in portsWithTargetAsDirect) {
      for (portWithCounterpartAsReversed in portsWithCounterpartAsReversed) {
        if (isPortsCauseCyclicForwarding(portWithTargetAsDirect, portWithCounterpartAsReversed)) {
          return true
        }
      }
    }
    return false
  }

  /**
   * Mirror of the backend test: it pairs direct ports whose counterpart is portNumber with
   * reversed ports whose target is portNumber.
   */
  private fun List<ForwardedPort>.isFrontendCyclicForwarding(
    portNumber: Int,
  ): Boolean {
    val portsWithCounterpartAsDirect = with(ForwardedPortsFilter) { this@isFrontendCyclicForwarding.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, portNumber) }
    if (portsWithCounterpartAsDirect.isEmpty()) return false
    val portsWithTargetAsReversed = with(ForwardedPortsFilter) { this@isFrontendCyclicForwarding.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, portNumber) }
    if (portsWithTargetAsReversed.isEmpty()) return false

    for (portWithCounterpartAsDirect in portsWithCounterpartAsDirect) {
      for (portWithTargetAsReversed in portsWithTargetAsReversed) {
        if (isPortsCauseCyclicForwarding(portWithCounterpartAsDirect, portWithTargetAsReversed)) {
          return true
        }
      }
    }
    return false
  }

  /**
   * Example: a direct port with target 8080 and counterpart 3000, paired with a reversed port with
   * target 3000 and counterpart 8080, gives true. If the reversed counterpart were 8081, the
   * result would be false.
   */
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean =
    directPort.targetPortNumber == reversePort.counterpartPortNumber &&
    directPort.counterpartPortNumber == reversePort.targetPortNumber

  // Decodes an entry of the string table on first use and caches the result.
  private fun decryptString(id: Int, seed: Int, methodKey: Int): String {
    // Only the low 16 bits are kept, but an index of 8 or more throws on the array access below.
    val index = (id xor methodKey xor 0xffffd0ef.toInt()) and 0xffff
    // A cached entry is returned without decoding again.
    decryptedStrings[index]?.let { return it }
    val chars = (encryptedStrings[index] ?: return "").toCharArray() // entry left out of this copy
    val offset = keyOffsets[chars[0].code and 0xff]
    val mixed = seed xor methodKey
    var evenKey = (mixed and 0xff) - offset
    // Wraps the key into 0..255; e.g. a low byte of 10 with an offset of 30 gives -20, which
    // becomes 236.
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // Rotates the key right by 3 bits within a byte and mixes in the just-decoded character,
        // so characters must be decoded strictly in order.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val decrypted = String(chars).intern()
    // Storing the result means later calls with the same index skip the loop.
    decryptedStrings[index] = decrypted
    return decrypted
  }
}
