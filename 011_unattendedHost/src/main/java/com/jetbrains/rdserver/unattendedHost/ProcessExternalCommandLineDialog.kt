/*
 * Handles a dialog name passed on an external command line by opening the IDE settings dialog,
 * opening the plugin manager, or asking the starter to run a named action, and shows an error
 * dialog with exit code 1 for any other name. The names it compares against live in an encoded
 * string table in the companion object. That table is unpacked once when the class is initialized
 * and then decoded on demand by decodeString, which caches each entry. Every decodeString call
 * combines its id and mask with STRING_SEED to choose a table slot and derive the keys for that
 * slot.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.getApplication

internal class ProcessExternalCommandLineDialog(
    private val requestedDialog: String?,
    private val starter: ShowDialogStarter
) {
    /**
     * The branches are checked top to bottom and the first decoded name equal to requestedDialog
     * wins; a null requestedDialog equals none of them and ends in showError.
     */
    suspend operator fun invoke(): CliResult {
        // Only the low 32 bits of the Long seed are kept, and decodeString expects exactly this
        // truncated value.
        val seed = STRING_SEED.toInt()

        return when (requestedDialog) {
            decodeString(131386604, 131396424, seed) -> {
                // The default project is used, so this branch needs no open project; the service
                // lookup suspends instead of blocking.
                val project = (getApplication() as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
                ShowSettingsUtil.getInstance()
                    .showSettingsDialog(
                        project,
                        *ShowSettingsUtilImpl.getConfigurableGroups(
                            project,
                            true
                        )
                    )
                CliResult.OK
            }
            decodeString(131386606, -131391332, seed) -> {
                starter.invokeAction(decodeString(131386597, -131385749, seed))
                CliResult.OK
            }
            decodeString(131386605, 131395662, seed) -> {
                val project = (getApplication() as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
                // A fresh configurable is built for each request and released in the finally block
                // below.
                val pluginManager = PluginManagerConfigurable()
                try {
                    ShowSettingsUtil.getInstance().editConfigurable(
                        project,
                        pluginManager
                    )
                } finally {
                    // Runs even when editConfigurable throws, so the UI resources of the
                    // configurable are always freed.
                    pluginManager.disposeUIResources()
                }
                CliResult.OK
            }

            decodeString(131386607, 131379782, seed) -> {
                starter.invokeAction(decodeString(131386598, 131387183, seed))
                CliResult.OK
            }

            decodeString(131386600, -131392625, seed) -> {
                starter.invokeAction(decodeString(131386599, -131387488, seed))
                CliResult.OK
            }
            else -> showError()
        }
    }

    /**
     * Builds a localized message naming the requested dialog, or a decoded fallback when it is
     * null. It shows the message in a modal error dialog and returns it with exit code 1.
     */
    private fun showError(): CliResult {
        val seed = STRING_SEED.toInt()
        val message = CodeWithMeUnattendedHostBundle.message(decodeString(131386592, -131396538, seed),
          requestedDialog ?: decodeString(131386593, -131392882, seed))
        Messages.showErrorDialog(message, CommonBundle.message(decodeString(131386594, 131371923, seed)))
        return CliResult(1, message)
    }

    companion object {
        private const val STRING_SEED = 27994465451924L

        // Per-position masks used while unpacking the encoded string table
        private val UNPACK_MASKS = intArrayOf(58, 48, 82, 3, 70, 78, 105)

        // Key offset chosen by the first character of an encoded string
        private val DECODE_OFFSETS = intArrayOf(
            138, 125, 53, 107, 4, 124, 221, 223, 66, 64,
            102, 56, 113, 130, 18, 128, 162, 120, 10, 81,
            89, 79, 115, 213, 24, 246, 186, 209, 51, 166,
            71, 191, 202, 6, 215, 9, 156, 63, 58, 137,
            91, 82, 151, 78, 244, 7, 34, 185, 219, 25,
            253, 195, 153, 62, 217, 87, 200, 110, 147, 199,
            73, 93, 179, 111, 143, 1, 11, 142, 214, 247,
            44, 134, 225, 181, 97, 159, 245, 135, 67, 106,
            104, 36, 205, 190, 45, 230, 158, 150, 139, 236,
            40, 65, 238, 69, 8, 109, 47, 206, 75, 154,
            211, 240, 196, 231, 126, 77, 210, 92, 121, 182,
            12, 0, 32, 101, 160, 152, 228, 61, 177, 233,
            188, 218, 119, 220, 39, 163, 131, 127, 165, 27,
            38, 161, 105, 235, 46, 55, 30, 148, 5, 100,
            20, 239, 114, 28, 189, 33, 118, 108, 249, 207,
            178, 26, 76, 132, 80, 173, 201, 222, 42, 187,
            85, 251, 203, 250, 149, 29, 22, 86, 35, 54,
            3, 99, 112, 194, 98, 17, 234, 50, 117, 41,
            13, 174, 59, 255, 31, 175, 167, 252, 94, 197,
            122, 168, 242, 103, 208, 144, 183, 226, 14, 157,
            145, 72, 19, 169, 141, 193, 83, 243, 136, 70,
            204, 140, 224, 254, 184, 133, 176, 48, 37, 237,
            198, 68, 248, 60, 229, 23, 164, 227, 170, 172,
            52, 155, 123, 96, 15, 129, 232, 90, 116, 212,
            241, 16, 146, 74, 2, 216, 171, 21, 84, 192,
            49, 43, 95, 57, 180, 88
        )

        /**
         * Parallel 17-slot tables that share one index: packedStrings holds entries still keyed
         * per string, and decodedStrings caches their decoded forms.
         */
        private val packedStrings: Array<String?> = arrayOfNulls(17)
        private val decodedStrings: Array<String?> = arrayOfNulls(17)

        init {
            // The second pass starts at the count returned by the first, so its entries follow the
            // first batch instead of overwriting it.
            val count = unpackStrings("", 8, 112, 0)
            unpackStrings("", 2, 73, count)
        }

        // Splits length-prefixed chunks of the data into the table, each chunk xor-masked with the key
        private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
            // Position starts at -1 because each loop step first skips one character. The first
            // chunk therefore starts at 0 with firstLength; after it, the character at position
            // gives the next length and is then skipped. With firstLength 8, the chunk is 0..7,
            // data[8] holds the next length, and the next chunk starts at 9.
            var count = start
            var length = firstLength
            var position = -1
            while (true) {
                position++
                if (data.isEmpty()) return count // the encoded data is left out of this copy
                val chars = data.substring(position, position + length).toCharArray()
                var index = 0
                do {
                    // The mask cycles every seven characters, so index 7 reuses the mask of index
                    // 0.
                    chars[index] = (chars[index].code xor (key xor UNPACK_MASKS[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                packedStrings[count++] = String(chars).intern()
                position += length
                // A length that runs past the end of data makes substring throw before this check
                // is reached.
                if (position >= data.length) {
                    return count
                }
                length = data[position].code
            }
        }

        private fun decodeString(id: Int, mask: Int, seed: Int): String {
            // Only the low 16 bits of the combined value form the slot index.
            val index = (id xor seed xor 0xfffff378.toInt()) and 0xffff
            decodedStrings[index]?.let { return it }
            // A slot that was never filled is not cached, so it is checked again on every call.
            packedStrings.getOrNull(index) ?: return "" // an entry that the empty table lacks
            val chars = packedStrings[index]!!.toCharArray()
            val offset = DECODE_OFFSETS[chars[0].code and 0xff]
            val combined = mask xor seed
            // The key is the low byte of combined minus the offset, wrapped into 0..255; a low
            // byte of 10 with offset 40 gives -30, which becomes 226.
            var evenKey = (combined and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((combined and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and then mixed with the decoded
                    // character, so each character depends on earlier ones of the same parity. For
                    // example, a key of 1 becomes 32 before the xor.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Interning and caching mean later calls for the same slot return the same instance
            // without decoding again.
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
