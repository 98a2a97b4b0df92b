/*
 * Supplies the project view's drag source on the frontend: it starts drags from the selected tree
 * nodes, names the dragged content and reacts when a drag ends. A drag carries either a
 * ProjectViewItems object, holding the first node's name and the ids of all selected nodes, or a
 * LocalFiles object wrapping a transferable. When a ProjectViewItems drag is not accepted by any
 * drop target and ends outside the window, a copy request for those ids is sent to the backend
 * through scheduleRunDndActionOnBackend. The companion object rebuilds bundle keys at class load
 * and decodes them on demand for getCopiedFileName.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.LocalFiles
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.ProjectViewItems
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

/**
 * Drag-and-drop source of the frontend project view: drags the selected nodes by their ids and,
 * when they are dropped outside the IDE window, asks the backend to copy them to the client file system.
 */
internal class ThinClientDnDSource(val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {
    /**
     * Any selected object allows the drag to begin, even one that is not a
     * ThinClientProjectViewNode, so startDragging can still return null afterwards.
     */
    override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
        return pane.selectedUserObjects.any()
    }

    override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
        val selectedNodes = pane.selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()
        if (!selectedNodes.any())
            return null

        val name = selectedNodes.first().name
        // Nodes without an id are dropped. For example, selected nodes with ids a, null and b give
        // ids [a, b], while the name still comes from the first node even if that node has no id.
        val ids = selectedNodes.mapNotNull { node -> node.id }
        return if (ids.any())
            DnDDragStartBean(ProjectViewItems(name, ids))
        else
            null
    }

    /**
     * ProjectViewItems gives the stored name of the first node, LocalFiles gives a bundle text
     * built from its file list, and any other attached object gives null.
     */
    override fun getName(dnd: DnDDragStartBean): String? {
        val data = dnd.attachedObject
        return if (data is ProjectViewItems)
            data.name
        else if (data is LocalFiles)
            getCopiedFileName(data)
        else null
    }

    companion object {
        /**
         * Both arrays share indexes: init fills encodedStrings, and decodeString caches the result
         * for index i in decodedStrings[i].
         */
        private val encodedStrings = arrayOfNulls<String>(10)
        private val decodedStrings = arrayOfNulls<String>(10)
        /**
         * Holds 256 entries, so any value of the low byte of an entry's first char selects one of
         * them.
         */
        private val SHIFTS = intArrayOf(
            0xb7, 0xc9, 0x5e, 0xab, 0xcf, 0xde, 0x96, 0x78, 0x0d, 0xfd, 0x4c, 0x27, 0x42, 0x18, 0x20, 0x5a,
            0x8a, 0xf7, 0x9f, 0xd3, 0x00, 0xe2, 0x8b, 0x01, 0xd9, 0xdf, 0xfc, 0x7f, 0x6b, 0xf0, 0xb1, 0x48,
            0x4f, 0x6d, 0xf5, 0x2f, 0x19, 0xe9, 0x0a, 0xc6, 0x70, 0xea, 0xeb, 0xfb, 0x76, 0x10, 0x74, 0x28,
            0x0b, 0x36, 0x60, 0xcc, 0x41, 0xbe, 0x51, 0x87, 0x92, 0x9d, 0xd0, 0xed, 0x85, 0xb6, 0x7d, 0xe8,
            0x38, 0x5b, 0x09, 0x5c, 0x9e, 0x79, 0xad, 0x3a, 0xbb, 0x3e, 0x2c, 0xba, 0xd5, 0x75, 0x72, 0x4d,
            0xdd, 0x80, 0x66, 0x32, 0x2e, 0x11, 0xa4, 0xf8, 0xb5, 0x7b, 0x07, 0x5f, 0x44, 0x33, 0x17, 0x40,
            0x30, 0xe6, 0x14, 0x12, 0x4e, 0xa3, 0x16, 0xb9, 0x3c, 0x06, 0x89, 0x90, 0x1b, 0x4a, 0x37, 0x3b,
            0x91, 0x21, 0x23, 0x46, 0x34, 0x68, 0xe5, 0x25, 0x84, 0x05, 0x39, 0x81, 0x71, 0xbd, 0x0c, 0xe7,
            0x98, 0x3f, 0xa0, 0x22, 0x57, 0x8f, 0xb2, 0x65, 0x13, 0xa2, 0x8c, 0xc4, 0x47, 0x5d, 0xa6, 0xf3,
            0xaf, 0xdc, 0x4b, 0x64, 0x7c, 0x02, 0xef, 0xac, 0xe3, 0x77, 0x2a, 0x31, 0xfe, 0x61, 0xcd, 0x59,
            0x2b, 0x50, 0xe1, 0xb3, 0x55, 0x52, 0x6c, 0x7a, 0x82, 0xfa, 0x1d, 0xd6, 0xd1, 0xc1, 0x49, 0xf9,
            0xda, 0x3d, 0x8d, 0x56, 0x54, 0xc0, 0xa1, 0x9a, 0x6a, 0x67, 0xa7, 0xca, 0x6e, 0x95, 0xff, 0x73,
            0x7e, 0x1a, 0xf2, 0xc8, 0xe4, 0x2d, 0x58, 0x29, 0x53, 0x93, 0x43, 0xcb, 0x24, 0xa8, 0xf6, 0xec,
            0xee, 0x9b, 0x04, 0x86, 0x35, 0x1c, 0xf4, 0x62, 0x1e, 0xf1, 0xe0, 0x88, 0x45, 0x08, 0xc2, 0x6f,
            0x03, 0x9c, 0xd8, 0x15, 0xb0, 0xd2, 0x69, 0x26, 0xaa, 0xae, 0xc7, 0x0f, 0xb4, 0xce, 0xc5, 0x0e,
            0xa9, 0x83, 0x1f, 0xbc, 0x97, 0xdb, 0x63, 0xbf, 0xb8, 0xd7, 0xc3, 0x8e, 0x99, 0xa5, 0x94, 0xd4
        )

        /**
         * Runs once when the companion is loaded; the second call starts at the count returned by
         * the first, so its entries follow the earlier ones.
         */
        init {
            val count = unpackStrings("", 4, 105, 0)
            unpackStrings("", 41, 33, count)
        }

        // Splits a packed table into its length-prefixed entries and removes the outer XOR layer of each one
        private fun unpackStrings(blob: String, firstLength: Int, key: Int, start: Int): Int {
            if (blob.isEmpty()) return start // the encoded data is left out of this copy
            var count = start
            var length = firstLength
            // pos starts at -1 because the loop increments it before each read, which also steps
            // over the length char between entries. With firstLength 4, chars 0 to 3 are read
            // first and blob[4] gives the next length.
            var pos = -1
            while (true) {
                pos++
                val chars = blob.substring(pos, pos + length).toCharArray()
                var j = 0
                do {
                    // The mask repeats every 7 chars and is combined with key, so each char
                    // position within the cycle uses a different XOR value.
                    val mask = when (j % 7) {
                        0 -> 101
                        1 -> 96
                        2 -> 54
                        3 -> 107
                        4 -> 26
                        5 -> 29
                        else -> 36
                    }
                    chars[j] = (chars[j].code xor (key xor mask)).toChar()
                    j++
                } while (j < chars.size)
                encodedStrings[count++] = String(chars).intern()
                pos += length
                if (pos >= blob.length)
                    return count
                length = blob[pos].code
            }
        }

        private fun decodeString(id: Int, keyBits: Int, mask: Int): String {
            // Only the low 16 bits of the combined value are used as the index.
            val index = (id xor mask xor 0xffffb0d0.toInt()) and 0xffff
            if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
            // A decoded entry is returned from the cache, so each index is decoded at most once.
            decodedStrings[index]?.let {
                return it
            }

            val chars: CharArray = encodedStrings[index]!!.toCharArray()
            // The low byte of the still-encoded first char chooses the shift applied to both key
            // bytes.
            val shift = SHIFTS[chars[0].code and 0xff]
            val s = keyBits xor mask
            // k1 is the low byte and k2 the second byte of keyBits xor mask, each reduced by shift
            // and wrapped into 0..255. For example, a byte of 0x10 with a shift of 0x20 gives -16,
            // and 256 is added to make 240.
            var k1 = (s and 0xff) - shift
            if (k1 < 0) k1 += 256
            var k2 = ((s and 0xffff) ushr 8) - shift
            if (k2 < 0) k2 += 256
            var i = 0
            while (i < chars.size) {
                // Even positions use k1 and odd positions use k2. After each char its key is
                // rotated right by 3 bits within a byte and XORed with the decoded char, so the
                // chars must be processed in order from index 0.
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor k1).toChar()
                    k1 = (k1 ushr 3 or (k1 shl 5) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor k2).toChar()
                    k2 = (k2 ushr 3 or (k2 shl 5) xor chars[i].code) and 0xff
                }
                ++i
            }
            return String(chars).intern().also {
                this.decodedStrings[index] = it
            }
        }
    }

    override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
        dragEvent ?: return
        dropEvent ?: return
        // Only drops that no target accepted lead to a backend copy.
        if (dropEvent.dropSuccess) return

        // LocalFiles drags end here without any action.
        val projectViewItems = dragEvent.attachedObject as? ProjectViewItems ?: return
        pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
            val location = dropEvent.location ?: return@launch
            val windowRootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
            // convertPointFromScreen changes location in place into root pane coordinates, which
            // is what the contains test below expects.
            SwingUtilities.convertPointFromScreen(location, windowRootPane)

            // Drops inside the IDE window are ignored
            if (windowRootPane.contains(location))
                return@launch

            val request = createProjectViewToClientFsDndRequest(projectViewItems)
            if (request == null) {
                return@launch
            }

            // Leave the EDT before scheduling the backend action
            withContext(Dispatchers.Default) {
                scheduleRunDndActionOnBackend(request, pane)
            }
        }
    }

    /**
     * Builds a copy request with no ordering that refers to the dragged nodes by their ids.
     */
    private fun createProjectViewToClientFsDndRequest(
        source: ThinClientDndAttachedObject.ProjectViewItems
    ): AbstractRdProjectViewDndAction =
        DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)

    private fun getCopiedFileName(
        data: ThinClientDndAttachedObject.LocalFiles
    ): String {
        val t = data.filesTransferable

        val dataFlavor = DataFlavor.javaFileListFlavor
        // If reading as a file list fails, or the data is not a list, the result is null and the
        // message without arguments below is used.
        val files = try {
            if (t != null && t.isDataFlavorSupported(dataFlavor)) {
                t.getTransferData(dataFlavor) as? List<*>
            } else null
        } catch (ex: UnsupportedFlavorException) {
            null
        } catch (ex: IOException) {
            null
        }

        if (files == null || files.isEmpty()) {
            return PlatformFrontendSplitBundle.message(
                decodeString(
                    -1107468769,
                    -1107468829,
                    1107488456
                )
            )
        }

        // The message receives the first file's name and the number of remaining files. For
        // example, three files give the first name and 2.
        val message = PlatformFrontendSplitBundle.message(
            decodeString(
                -1107468784,
                -1107469947,
                1107488456
            ), (files.first() as File).name, files.size - 1
        )
        return message
    }
}
