/*
 * Converts a new-item popup panel into a remote UI model. It walks the Swing component tree,
 * converts each component to its model, and picks the first text box and the first tree grid it
 * finds. Enter in the text box runs the panel's apply action. When the grid has at least two
 * top-level rows, the up and down shortcuts on the text box also move the grid selection, and a
 * double-click on the grid applies. The two controls are then stacked vertically. The companion
 * unpacks a small string table at class init and decodes entries on first use, including the
 * fallback label's message key.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {

  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Depth-first walk over nested JComponents; each is converted and its model's descendants are
    // flattened, so text boxes and grids nested inside container models are found too.
    val children = TreeTraverse.descendantsDfs(component as JComponent) {
      it.components.filterIsInstance<JComponent>().asSequence()
    }.flatMap { it.toBeModel(trackOptions, lifetime).descendants() }

    val textBoxModel = children.filterIsInstance<BeTextBox>().firstOrNull()
    // InnerBorder is set only when a text box exists.
    textBoxModel?.validationStyle?.set(ValidationStyle.InnerBorder)

    val treeGrid = children.filterIsInstance<BeTreeGrid>().firstOrNull()
    // Registered as a global shortcut, and apply receives null. The wrapper stays null when there
    // is no text box, which the branches below test.
    val textBoxBehaviorWrapper = textBoxModel?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, isGlobalShortcut = true) {
      component.applyAction.consume(null)
    }

    // With zero or one row under the fake root there is nothing to navigate. The result is the
    // text box wrapper, or a localized label when there is no text box.
    if (treeGrid == null || treeGrid.fakeRoot.children.isEmpty() || treeGrid.fakeRoot.children.size == 1) {
      return textBoxBehaviorWrapper
             ?: SplitBackendBundle.message(decodeString(1954384770 - 26423, -1954384770 - -21992, 111899123550327L.toInt())).label()
    }

    // A grid without a text box is returned without shortcuts or the double-click handler.
    if (textBoxBehaviorWrapper == null) {
      return treeGrid
    }

    // Keyboard moves change the selection, so autoscroll keeps the newly selected line visible.
    treeGrid.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)

    // A snapshot taken once at conversion. Navigation only cycles through lines that exist at this
    // point.
    val treeTrackedList: List<BeTreeGridLine> = treeGrid.descendantsOfType<BeTreeGridLine>().toList()
    textBoxBehaviorWrapper.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), isGlobalShortcut = true) {
      // Move up on tree grid.
      val selectedIndex = treeTrackedList.indexOfFirst { it.isSelected.value }
      // Without a selected line the shortcut does nothing.
      if (selectedIndex < 0) return@withCustomShortcut

      treeTrackedList[selectedIndex].isSelected.value = false
      // Wraps to the end: with 5 lines and index 0 selected, index 4 becomes selected.
      val newIndex = if (selectedIndex == 0) treeTrackedList.size - 1 else selectedIndex - 1
      treeTrackedList[newIndex].isSelected.value = true
    }.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), isGlobalShortcut = true) {
      // Move down on tree grid.
      val selectedIndex = treeTrackedList.indexOfFirst { it.isSelected.value }
      if (selectedIndex < 0) return@withCustomShortcut

      treeTrackedList[selectedIndex].isSelected.value = false
      // Wraps to the start: with 5 lines and index 4 selected, index 0 becomes selected.
      val newIndex = if (selectedIndex == treeTrackedList.size - 1) 0 else selectedIndex + 1
      treeTrackedList[newIndex].isSelected.value = true
    }

    // Double-click runs the same apply action as Enter.
    val listBehaviorWrapper = treeGrid.withDoubleClick(lifetime) {
      // Apply on list double click.
      component.applyAction.consume(null)
    }

    // Text box row above the grid row.
    return verticalGrid {
      row { textBoxBehaviorWrapper }
      row { listBehaviorWrapper }
    }
  }

  private companion object {
    // Per-position masks used when unpacking the stored string segments.
    private val SEGMENT_MASKS = intArrayOf(2, 47, 7, 64, 127, 33, 61)

    // Substitution table indexed by the first character of an encoded string.
    private val CHAR_KEYS = intArrayOf(
      247, 141, 76, 59, 243, 100, 201, 136, 133, 177, 202, 126, 53, 237, 221, 78,
      152, 194, 127, 209, 248, 227, 43, 1, 28, 134, 116, 161, 179, 170, 175, 255,
      213, 238, 61, 149, 225, 199, 148, 122, 44, 96, 92, 87, 120, 162, 200, 6,
      167, 50, 13, 150, 82, 69, 163, 228, 102, 246, 41, 32, 239, 190, 29, 223,
      203, 224, 165, 178, 99, 236, 20, 30, 103, 94, 54, 62, 151, 77, 47, 72,
      220, 65, 95, 67, 187, 189, 254, 114, 130, 38, 216, 181, 2, 83, 36, 207,
      217, 84, 125, 90, 91, 169, 9, 229, 145, 171, 206, 198, 252, 52, 215, 233,
      104, 0, 89, 173, 222, 74, 58, 160, 73, 214, 40, 154, 251, 39, 244, 193,
      42, 132, 25, 143, 46, 55, 7, 166, 147, 97, 124, 106, 19, 156, 57, 10,
      111, 146, 23, 118, 93, 142, 14, 86, 218, 242, 88, 5, 64, 56, 33, 176,
      245, 4, 159, 121, 70, 144, 250, 105, 131, 135, 158, 129, 21, 185, 79, 18,
      81, 188, 232, 210, 157, 234, 101, 208, 8, 119, 219, 174, 180, 49, 107, 138,
      183, 37, 31, 253, 113, 240, 68, 168, 26, 128, 24, 15, 117, 22, 249, 164,
      186, 51, 184, 63, 172, 137, 153, 195, 35, 108, 60, 80, 211, 85, 191, 12,
      27, 75, 140, 115, 112, 235, 123, 230, 71, 197, 11, 241, 139, 110, 17, 204,
      192, 196, 182, 16, 45, 34, 98, 3, 212, 226, 155, 231, 66, 48, 109, 205
    )

    /**
     * Filled in order by the init block, one entry per unpacked segment.
     */
    private val encodedStrings: Array<String?>
    /**
     * Lazily filled cache, parallel to encodedStrings.
     */
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      // Each block holds length-prefixed segments; the first segment's length is given separately.
      for ((data, firstLength, key) in listOf(Triple("", 9, 76), Triple("", 2, 4))) {
        var segmentLength = firstLength
        var position = -1
        while (true) {
          if (data.isEmpty()) break // the encoded data is left out of this copy
          position++
          val chars = data.substring(position, position + segmentLength).toCharArray()
          for (index in chars.indices) {
            // Each character is XORed with the block key combined with a mask chosen by the
            // character's position modulo 7.
            chars[index] = (chars[index].code xor (key xor SEGMENT_MASKS[index % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += segmentLength
          // Stops once the cursor reaches or passes the end of the block.
          if (position >= data.length) break
          segmentLength = data[position].code
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(11)
    }

    // Strings are kept encoded and decoded on first use.
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // The index is the low 16 bits of selector, salt and a constant XORed together. It must land
      // in 0..10, or the array access throws.
      val index = (selector xor salt xor 0xffffac38.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = (encodedStrings[index] ?: return "").toCharArray() // entry left out of this copy
        // The first encoded character's low byte selects an offset from CHAR_KEYS.
        val offset = CHAR_KEYS[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Even and odd keys come from the low and second bytes of seed xor salt, minus the offset
        // and wrapped into 0..255.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rolling key: rotate the 8-bit key right by 3, then XOR it with the just-decoded
            // character, so each position depends on the ones before it.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached, so later calls with the same index skip decoding.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
