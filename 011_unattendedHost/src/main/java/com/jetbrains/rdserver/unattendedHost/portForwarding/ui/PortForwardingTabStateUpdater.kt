/*
 * Keeps the port-forwarding tab's rows in step with per-client port events. Each callback drops
 * ports that ForwardedPortUtil.isNonUserTcpPort flags. It then looks up the matching row in one of
 * the three lists held by the shared PortForwardingTabState. Finally it adds the row, removes it,
 * or updates its properties. Log text comes from a companion string table that is built once when
 * the class loads and decoded one entry at a time on first use.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * The lifetime is handed only to ForwardPortUiDataFactory when a new row is created. The state is
 * read and changed by every callback.
 */
internal class PortForwardingTabStateUpdater(
    private val lifetime: Lifetime,
    private val state: PortForwardingTabState,
) : PerClientPortListener {

    companion object {
        // Per-position masks applied to every packed chunk
        private val CHUNK_MASKS = intArrayOf(121, 125, 33, 11, 65, 36, 96)

        // Key offsets selected by the first character of an encoded string
        private val KEY_OFFSETS = intArrayOf(
            80, 146, 102, 210, 193, 117, 206, 56, 12, 57,
            244, 252, 248, 180, 231, 25, 4, 194, 90, 110,
            222, 13, 77, 142, 207, 82, 183, 241, 114, 141,
            45, 73, 116, 153, 107, 112, 83, 250, 44, 215,
            219, 28, 187, 168, 41, 103, 106, 52, 34, 136,
            130, 163, 191, 173, 133, 71, 50, 101, 150, 253,
            189, 154, 209, 14, 24, 245, 18, 3, 230, 149,
            147, 115, 223, 113, 119, 195, 212, 27, 156, 224,
            74, 104, 96, 152, 23, 144, 5, 105, 97, 188,
            145, 111, 79, 135, 39, 217, 204, 47, 174, 17,
            242, 225, 120, 148, 240, 36, 132, 139, 67, 221,
            16, 29, 31, 190, 140, 143, 137, 162, 121, 42,
            55, 69, 53, 181, 251, 211, 49, 229, 155, 249,
            129, 172, 22, 93, 99, 243, 21, 237, 197, 91,
            66, 234, 37, 138, 208, 70, 58, 182, 43, 19,
            51, 238, 213, 1, 40, 184, 98, 95, 159, 247,
            198, 203, 68, 202, 246, 0, 86, 76, 161, 92,
            10, 164, 118, 63, 123, 227, 205, 127, 201, 89,
            199, 196, 177, 72, 171, 54, 255, 179, 166, 88,
            20, 35, 61, 233, 254, 128, 192, 175, 6, 38,
            220, 122, 62, 15, 125, 32, 64, 214, 124, 226,
            185, 170, 87, 236, 239, 9, 235, 60, 75, 33,
            186, 108, 134, 169, 216, 65, 109, 200, 26, 46,
            7, 126, 158, 176, 8, 228, 218, 160, 157, 78,
            84, 165, 48, 85, 94, 81, 232, 167, 59, 30,
            2, 151, 131, 178, 100, 11,
        )

        /**
         * Built eagerly, before any callback can call decodeString. Its 13 slots line up index for
         * index with decodedStrings.
         */
        private val encodedStrings: Array<String?> = unpackStrings()
        /**
         * Cache of decoded entries. A null slot means the entry has not been decoded yet.
         */
        private val decodedStrings: Array<String?> = arrayOfNulls(13)

        private val logger = Logger.getInstance(javaClass)

        // Fills the string table from two blobs of length-prefixed chunks
        private fun unpackStrings(): Array<String?> {
            // Slots past the last unpacked chunk stay null, and decodeString then returns an empty
            // string for them.
            val strings = arrayOfNulls<String>(13)
            var count = 0
            // The count returned by the first blob becomes the start index of the second, so the
            // two blobs fill one table without overlap.
            count = unpackBlob("", 8, 14, strings, count)
            unpackBlob("", 13, 25, strings, count)
            return strings
        }

        /**
         * Chunks are laid end to end. The first chunk's length comes from the caller, and each
         * later chunk is preceded by one char whose code is its length. The return value is the
         * next free slot in target.
         */
        private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            var offset = 0
            while (true) {
                if (blob.isEmpty()) return count // the encoded data is left out of this copy
                val chars = blob.substring(offset, offset + length).toCharArray()
                for (index in chars.indices) {
                    // Each char is XORed with the blob key and a mask chosen by its position
                    // modulo 7. For example, a char at index 8 uses CHUNK_MASKS[1].
                    chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                offset += length
                if (offset >= blob.length) return count
                // A length prefix is read only when data remains after the previous chunk. The
                // offset then steps past the prefix char.
                length = blob[offset].code
                offset++
            }
        }

        // Decodes an entry of the string table once and caches the result
        private fun decodeString(selector: Int, seed: Int, salt: Int): String {
            // Only the low 16 bits of the XOR of the selector, the salt and the constant form the
            // table index. An index outside the table is caught by getOrNull on the next line.
            val index = (selector xor salt xor 0xffffc81d.toInt()) and 0xffff
            encodedStrings.getOrNull(index) ?: return "" // an entry that the empty table lacks
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // KEY_OFFSETS has 256 entries, so masking the first char with 0xff always gives an
                // index in range.
                val keyOffset = KEY_OFFSETS[chars[0].code and 0xff]
                val mixed = seed xor salt
                // The low byte of seed xor salt keys the even positions and the next byte keys the
                // odd ones. Both have keyOffset subtracted and wrap into 0..255. For example,
                // mixed 0x1234 with keyOffset 60 gives an even key of 52 - 60 + 256 = 248 and an
                // odd key of 18 - 60 + 256 = 214.
                var evenKey = (mixed and 0xff) - keyOffset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - keyOffset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Each key is updated after every char it decodes, so chars must be decoded in
                // order from the start.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // The key is rotated right by 3 within 8 bits, then XORed with the char
                        // just decoded. For example, a key of 1 rotates to 32.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Interned and stored, so later calls for the same index skip decoding.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }

    override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // Adds reported while the state is saving are dropped, and no row is created for them.
        if (state.isSaving) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port)
        if (forwardedPortUiData != null)
            return // already in model

        // A new row is created only when no row in the matching list already has the same port
        // number.
        val newForwardedPortUiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
        state.addForwardedPort(newForwardedPortUiData)
    }

    override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port)
        if (forwardedPortUiData == null) {
            // A remove event for a port with no row is only logged, and the state is left
            // unchanged.
            logger.info(decodeString(1025118001, -1025136217, 71969741850410L.toInt()))
            return
        }
        state.removeForwardedPort(forwardedPortUiData)
    }

    override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // A null name is stored as an empty string. The same rule applies to descriptions below.
        findForwardedPortUiDataForPort(port)?.nameProperty?.set(newName ?: "")
    }

    override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        findForwardedPortUiDataForPort(port)?.descriptionProperty?.set(newDescription ?: "")
    }

    override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // A null icon is ignored, so the row keeps the icon it already shows.
        if (newIcon == null) return

        findForwardedPortUiDataForPort(port)?.statusProperty?.icon?.set(newIcon)
    }

    override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // Unlike name and description, the tooltip is passed through even when it is null.
        findForwardedPortUiDataForPort(port)?.tooltipProperty?.set(newTooltip)
    }

    override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port)
        if (forwardedPortUiData == null) {
            logger.info(decodeString(1916082362, -1916084117, 33687807381664L.toInt()))
            return
        }

        // The row is marked read-only, and its tooltip is then replaced by the reason, which may
        // be null.
        forwardedPortUiData.isReadOnlyProperty.set(true)
        forwardedPortUiData.tooltipProperty.set(reason)
    }

    override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // The exposed URL is written into the row's local-port value.
        findForwardedPortUiDataForPort(port)?.localPortValueProperty?.set(newUrl)
    }

    override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // The row itself works out what in its data depends on the new socket state.
        findForwardedPortUiDataForPort(port)?.updateStateDependentData(newState)
    }

    private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
        val foundPort: ForwardedPortUiData? =
            when {
                // The list is chosen by configuration. The per-client reversed check wins over the
                // exposed check, and any other port is looked up among the direct forwards.
                isPerClientReversedForwardedPort(port.configuration) -> state.reverseForwardPorts
                isExposedPort(port.configuration) -> state.exposedPorts
                else -> state.directForwardPorts
            }.find { item ->
                item.forwardedPortProperty.value?.targetPortNumber == port.targetPortNumber
                        ||  // or find by remote port
                        item.remotePortValueProperty.value.toIntOrNull()?.equals(port.targetPortNumber) ?: false
            }

        // Every lookup is logged, hit or miss. On a miss both interpolated values print as null,
        // and find returns the first matching row.
        logger.info("${decodeString(58520733, 58511118, 7816781970570L.toInt())}${foundPort?.name}${decodeString(58520732, 58501849, 7816781970570L.toInt())}${foundPort?.forwardedPortProperty?.value}")
        return foundPort
    }

}
