/*
 * Copies the state of Swing components onto Be model controls for a remote UI: visibility,
 * enabled, focus and tooltip flags, borders turned into titled borders or margins, size
 * constraints in popup and tree-grid contexts, and text with its mnemonic index. Other helpers
 * dispatch a synthetic left click through the IDE event queue, decide whether a component sits in
 * a modal or marked window by walking window owners, and keep a settable array of action
 * timestamps. Some string constants come from decryptString, which decodes an entry of
 * encryptedStrings on first use and caches it in decodedStrings.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.center
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.MethodResolver
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource
import org.jetbrains.annotations.Nls

public object ComponentConverterUtil {
  /**
   * Copies four plain flags from the component. A hidden component maps to invisibleState, so
   * callers can pick which ControlVisibility a hidden component gets.
   */
  public fun BeControl.initDefaultProperties(
    component: JComponent,
    invisibleState: ControlVisibility = ControlVisibility.Hidden,
  ) {
    visible.set(
      component.getControlVisibility(invisibleState)
    )
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  public fun Component.getControlVisibility(
    invisibleState: ControlVisibility = ControlVisibility.Hidden,
  ): ControlVisibility {
    // Only this component's own isVisible flag is read; a visible child of a hidden parent still
    // reports Visible.
    return if (!this.isVisible) invisibleState else ControlVisibility.Visible
  }

  public fun Insets.isEmpty(): Boolean = left == 0 && top == 0 && right == 0 && bottom == 0

  public fun BeControl.withMargin(insets: Insets): BeControl {
    // Zero insets return the receiver unchanged, so no empty margin is attached.
    if (insets.isEmpty()) {
      return this
    }

    // JBInsets are run through BeUtil.descale on every side; any other Insets are used as their
    // raw values.
    val margin = if (insets is JBInsets) BeMarginsBuilder.margin(
      BeUtil.descale(insets.left),
      BeUtil.descale(insets.top),
      BeUtil.descale(insets.right),
      BeUtil.descale(insets.bottom),
    )
    else BeMarginsBuilder.margin(
      insets.left,
      insets.top,
      insets.right,
      insets.bottom,
    )
    return withMargin(margin)
  }

  /**
   * Unlike withMargin, this neither descales nor skips zero insets; it is used for the outside
   * insets of a titled border.
   */
  public fun Insets.toBeMargin(): BeMargin {
    return BeMarginsBuilder.margin(
      this.left,
      this.top,
      this.right,
      this.bottom,
    )
  }

  public fun String.toBeLabel(): BeLabel {
    return BeLabel(false).apply {
      text.set(this@toBeLabel)
    }
  }

  /**
   * Borders are skipped for toolbars and editor components always, for trees only inside a scroll
   * pane, and for any other component only when it is invisible in a tree grid.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    return when (this) {
      is ActionToolbar,
      is EditorComponentImpl -> true

      is JTree -> conversionContext == BeConversionContext.SCROLL_PANE

      else -> !isVisible && conversionContext == BeConversionContext.TREE_GRID
    }
  }

  public fun BeControl.withBorder(
    component: JComponent,
    conversionContext: BeConversionContext,
  ): BeControl {
    if (component.doNotConvertBorder(conversionContext)) {
      return this
    }

    // A component without a border leaves the control unchanged.
    val border = component.border ?: return this

    return when {
      // A titled border keeps its title, passes only the left inside inset, and turns the outside
      // insets into a margin.
      border is IdeaTitledBorder -> {
        withBorder(
          BeTitledBorder(
            border.title,
            border.insideInsets.left,
            border.outsideInsets.toBeMargin()
          )
        )
      }

      // Status bar widget borders, matched by name against the current theme, are not converted at
      // all.
      border is NamedBorder && border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName() ||
      border is NamedBorder && border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName() -> this

      else -> {
        // Any other border becomes a margin of its insets for this component; zero insets add
        // nothing.
        val insets = border.getBorderInsets(component)
        withMargin(insets)
      }
    }
  }

  /**
   * Size constraints are copied only in the POPUP and TREE_GRID contexts.
   */
  private fun shouldConvertSizeConstraints(conversionContext: BeConversionContext): Boolean {
    return when (conversionContext) {
      BeConversionContext.POPUP,
      BeConversionContext.TREE_GRID,
        -> true

      else -> false
    }
  }

  public fun BeControl.withSizeConstraints(
    component: JComponent,
    conversionContext: BeConversionContext,
  ): BeControl {
    if (!shouldConvertSizeConstraints(conversionContext)) {
      return this
    }

    var control = this
    // Each size is copied only if explicitly set and positive in both dimensions; a preferred size
    // of 200x0, for example, is skipped.
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
      control = control.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
      control = control.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
      control = control.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }
    return control
  }

  /**
   * A zero or negative width or height counts as empty.
   */
  private fun Dimension.isNotEmpty(): Boolean {
    return this.width > 0 && this.height > 0
  }

  internal fun BeAbstractText.setTextFrom(
    @Nls text: String?,
    currentForeground: Color? = null,
    mnemonicIndex: Int = -1
  ) {
    // The mnemonic is handled first, so shortcutIndex may already be set on the control before its
    // text is written.
    val textToSet = processMnemonic(text, mnemonicIndex)
    when (this) {
      is BeRichText -> {
        // Rich text also carries the component's foreground, but only a custom color; a
        // BeAbstractText that is neither BeRichText nor BeLabel gets no text.
        this.text.set(textToSet.toRichText(currentForeground.getCustomForeground()))
      }

      is BeLabel -> {
        this.text.set(textToSet)
      }
    }
  }

  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    // Text that starts with this prefix bypasses mnemonic handling.
    val prefix = decryptString(926515065, -926493475, 926491185)

    // Null text is treated as empty.
    val textToSet = text.orEmpty()
    val hasPrefix = textToSet.startsWith(prefix, ignoreCase = true)
    // The prefix match ignores case, and in this case shortcutIndex is left as it was.
    if (hasPrefix) {
      return textToSet
    }

    // With a negative index the mnemonic position is read from the text and the marker is removed;
    // with a given index, such as 2, the text stays as is and shortcutIndex becomes 2.
    val newMnemonicIndex = if (mnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(textToSet) else mnemonicIndex
    val newText = if (mnemonicIndex < 0) UIUtil.removeMnemonic(textToSet) else textToSet

    shortcutIndex.set(newMnemonicIndex)
    return newText
  }

  internal fun Color?.getCustomForeground(): Color? {
    // only a custom (non-UIResource) color is passed on
    return this?.takeIf { it !is UIResource }
  }

  /**
   * controlId wins when non-empty; otherwise the dataId string is used, or an empty string if
   * there is none.
   */
  internal fun BeControl.getControlOrDataId(): String {
    return controlId.value.ifEmpty {
      dataId.valueOrNull?.toString().orEmpty()
    }
  }

  internal fun JComponent.sendSyntheticClick(
    clickCount: Int,
    bounds: Rectangle?,
  ) {
    // The click lands at the center of bounds, or at (0, 0) when no bounds are given.
    val point = bounds?.center ?: Point()
    // the event time comes from a reflectively resolved call
    val arguments = MethodResolver.arguments()
    val method = MethodResolver.resolve(8421408533170264114L, 20592338826519L)
    // The resolved method is called statically and its result is used as the event time.
    val currentTime = try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // The reflective wrapper is unwrapped so callers see the exception the target method threw.
      throw e.targetException
    }
    // A left-button click with the given click count, sent through the IDE event queue.
    val clickEvent = ClickListener.SyntheticClickEvent(
      this, currentTime, InputEvent.BUTTON1_DOWN_MASK, point.x, point.y,
      clickCount, false, MouseEvent.BUTTON1
    )
    IdeEventQueue.getInstance().dispatchEvent(clickEvent)
  }

  /**
   * A component counts when its window or any owner is a modal dialog, when its root pane has the
   * settings host key set to true, or when it has any value under a second client property. A null
   * component or one with no window gives false.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) return false
    else {
      val ancestor = SwingUtilities.getWindowAncestor(component)
      return ancestor?.let { window ->
        isWindowOrItsAncestorModal(window) ||
        (ancestor as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true ||
        (ancestor as? RootPaneContainer)?.rootPane?.getClientProperty(
          decryptString(-1500330938, -1500329433, -1500342004)) != null
      } ?: false
    }
  }

  /**
   * Walks the owner chain recursively, so a non-modal dialog owned by a modal dialog counts as
   * modal; the walk ends at a window with no owner.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    return when (window) {
      is Dialog -> window.isModal
    else -> false
  }.let { it ->
      return it || window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
    }
  }


  /**
   * Shared state of the singleton: the setter stores the array reference and the getter returns
   * that same reference, null until set.
   */
  private var actionTimestamps: Array<ActionTimestamp<*>>? = null

  @JvmStatic
  fun setActionTimestamps(timestamps: Array<ActionTimestamp<*>>?) {
    actionTimestamps = timestamps
  }

  @JvmStatic
  fun getActionTimestamps(): Array<ActionTimestamp<*>>? {
    return actionTimestamps
  }

// Packed blocks are runs of chunks; each chunk after the first is preceded by its length char.
private val encryptedStrings: Array<String?> = run {
  // Holds 20 slots, filled in order across both packed blocks.
  val strings = arrayOfNulls<String>(20)
  val keys = intArrayOf(88, 6, 21, 82, 13, 57, 72)
  var count = 0
  // Each triple gives a packed block, the length of its first chunk and its XOR seed.
  for ((packed, firstLength, seed) in listOf(Triple("", 6, 87), Triple("", 33, 56))) {
    var pos = -1
    var length = firstLength
    while (true) {
      if (packed.isEmpty()) break // the encoded data is left out of this copy
      pos++
      val chars = packed.substring(pos, pos + length).toCharArray()
      for (n in chars.indices) {
        // Each char is XORed with the seed XORed with one of the seven keys, cycling by position
        // within the chunk.
        chars[n] = (chars[n].code xor (seed xor keys[n % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      pos += length
      if (pos >= packed.length) break
      // Trace: pos starts at -1 and steps to 0, a chunk is read, and pos then lands on the length
      // char of the next chunk, which the next pos++ skips.
      length = packed[pos].code
    }
  }
  strings
}

/**
 * Lazily filled cache, indexed like encryptedStrings.
 */
private val decodedStrings: Array<String?> = arrayOfNulls<String>(20);

private val decryptTable: IntArray = intArrayOf(39, 52, 140, 173, 18, 164, 60, 222, 174, 105, 29, 227, 224, 113, 120, 150, 228, 41, 111, 192, 161, 62, 234, 1, 213, 180, 4, 207, 223, 254, 55, 91, 17, 93, 218, 59, 15, 71, 19, 20, 212, 153, 245, 46, 203, 208, 102, 179, 238, 170, 40, 243, 167, 12, 198, 163, 197, 72, 44, 53, 211, 148, 168, 64, 187, 145, 251, 156, 232, 9, 51, 80, 141, 143, 54, 204, 8, 66, 246, 248, 226, 210, 101, 25, 132, 126, 184, 154, 160, 98, 48, 32, 253, 57, 122, 172, 220, 33, 6, 255, 16, 231, 78, 87, 138, 209, 190, 13, 121, 34, 24, 124, 27, 3, 236, 188, 7, 58, 99, 177, 250, 165, 43, 37, 56, 247, 206, 241, 137, 175, 49, 135, 94, 14, 242, 115, 95, 31, 139, 100, 75, 193, 147, 171, 63, 69, 194, 189, 205, 129, 239, 142, 182, 83, 155, 77, 114, 84, 116, 151, 176, 73, 127, 90, 79, 134, 181, 5, 128, 103, 67, 23, 28, 21, 144, 200, 221, 133, 195, 50, 183, 106, 2, 0, 38, 166, 185, 240, 201, 157, 89, 235, 216, 112, 30, 252, 162, 169, 88, 199, 152, 219, 22, 82, 10, 244, 96, 42, 68, 146, 237, 108, 85, 178, 202, 97, 119, 229, 36, 215, 230, 92, 110, 186, 225, 61, 35, 149, 47, 159, 158, 70, 76, 86, 74, 26, 104, 123, 65, 249, 118, 217, 214, 117, 196, 81, 130, 109, 125, 136, 233, 45, 131, 191, 11);

private fun decryptString(i: Int, j: Int, k: Int): String {
  // Only i and k select the entry; j enters only through the key bytes below.
  val idx = (i xor k xor 0x5D58) and 0xFFFF;
  if (decodedStrings[idx] == null) {
    val chars = (encryptedStrings[idx] ?: return "").toCharArray() // entry left out of this copy;
    val firstByte = chars[0].code and 0xFF;
    // The low byte of the entry's first char picks a key byte from decryptTable, with 107 used for
    // an index past the table's end.
    val keyByte = if (firstByte < decryptTable.size) decryptTable[firstByte] else 107;
    val combined = j xor k;
    // key1 is the low byte of j xor k minus keyByte, and key2 is the next byte minus keyByte, both
    // wrapped into 0..255.
    var key1 = (combined and 0xFF) - keyByte;
    if (key1 < 0) key1 += 256;
    var key2 = ((combined and 0xFFFF).toInt() ushr 8) - keyByte;
    if (key2 < 0) key2 += 256;
    for (m in chars.indices) {
      val c = chars[m];
      // Even positions use key1 and odd positions key2. After each char its key is rotated left by
      // 5 within 8 bits (0x01 becomes 0x20) and XORed with the decoded char, so each char depends
      // on the ones before it of the same parity.
      if (m % 2 == 0) {
        chars[m] = (c.code xor key1).toChar();
        key1 = ((key1 shl 5) or (key1 ushr 3)) and 0xFF;
        key1 = key1 xor (chars[m].code and 0xFF);
      } else {
        chars[m] = (c.code xor key2).toChar();
        key2 = ((key2 shl 5) or (key2 ushr 3)) and 0xFF;
        key2 = key2 xor (chars[m].code and 0xFF);
      }
    }
    // The result is cached, so later calls with the same entry index skip decoding.
    decodedStrings[idx] = String(chars).intern();
  }
  return decodedStrings[idx]!!;
}

}
