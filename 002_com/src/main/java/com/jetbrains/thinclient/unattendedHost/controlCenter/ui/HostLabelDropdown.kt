/*
 * A toolbar panel that shows an icon, a status label and a host label, and behaves like an action
 * button. Changes to the bound `Presentation` (text, tooltip, icon and status) are pushed into the
 * child labels through a property listener registered in `init`. Mouse press, release, enter and
 * exit update two flags, and `getPopState` reads them to choose the new-UI highlight or the old-UI
 * look background. A release over the panel while it is hovered runs the action. The companion
 * holds a string table that is unpacked when the class loads; `decodeString` then decodes each
 * entry once and caches it.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.geom.RoundRectangle2D
import java.awt.event.MouseEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

/**
 * Implements `ActionButtonComponent` so that `ActionButtonLook` and this class's own painting can
 * ask it for a pop state.
 */
class HostLabelDropdown(
  private val action: AnAction,
  private val place: String,
  private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {

  /**
   * True while `hostLabel` is a child of the panel. When false and the panel is neither hovered
   * nor pressed, `getBackgroundColor` returns null.
   */
  private var _shouldShow: Boolean = true

  /**
   * Read from the theme once, when the panel is constructed.
   */
  internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

  /**
   * Each child label passes its own mouse events on to the panel (see `fixHoveringOnMainToolbar`),
   * so pointing at a label can still update the panel's hover and press state.
   */
  private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }

  private val hostLabel = object : JLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }

  /**
   * Receives kind/message pairs from the `STATUS_KEY` client property, both at construction and on
   * each later change.
   */
  private val statusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }

  /**
   * Used only when the new UI is off, for painting the background and for `updateUI`.
   */
  private val look: ActionButtonLook? = ActionButtonLook.SYSTEM_LOOK

  /**
   * Rollover and mouse-down are the two inputs `getPopState` combines with `isEnabled` and focus.
   */
  private var myRollover = false
  private var myMouseDown = false

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    border = BorderFactory.createEmptyBorder()
    // The empty border set just above is replaced with a 3-pixel top inset under the new UI.
    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }
    background = JBColor.PanelBackground
    // The panel takes keyboard focus only when a screen reader is active, which is also the only
    // way it can reach the SELECTED pop state.
    isFocusable = ScreenReader.isActive()

    // Enabling the mask makes Swing call `processMouseEvent` even when no mouse listener is
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    presentation.text?.let { text = it }
    iconLabel.setIcon(presentation.icon)

    // The safe cast means a missing value, or a value of another type, leaves the status label
    // unchanged.
    val initialStatus = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as? StatusLabelUpdate
    if (initialStatus != null) {
      val (kind, message) = initialStatus
      statusLabel.updateStatus(kind, message)
    }

    // The first three branches compare the property name with decoded constants. Any other name
    // falls through to the `STATUS_KEY` check. Values of an unexpected type are ignored because
    // every branch uses a safe cast.
    presentation.addPropertyChangeListener { evt ->
      when (evt.propertyName) {
        decodeString(-333179940 - 29424, -333179940 - 34982, 69239500972098L.toInt()) -> (evt.newValue as? String)?.let { text = it }
        decodeString(-333179940 - 29423, -333179940 - 30595, 69239500972098L.toInt()) -> tooltipText = evt.newValue as? String
        decodeString(-333179940 - 29422, -333179940 - 9283, 69239500972098L.toInt()) -> (evt.newValue as? Icon)?.let { iconLabel.setIcon(it) }
        else -> when (evt.propertyName) {
          UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> (evt.newValue as? StatusLabelUpdate)?.let { (kind, message) ->
            statusLabel.updateStatus(kind, message)
          }
        }
      }
    }

    // At this point the pop state is NORMAL (unless the panel owns focus) and `_shouldShow` is
    // true, so this resolves to the header colour.
    background = getBackgroundColor()
    add(iconLabel)
    add(statusLabel)
    // The host label is added last, and `updateShowState` re-appends it at the end, so the icon,
    // status, host order holds.
    add(hostLabel)
  }

  private var text: String
    get() = hostLabel.text
    set(value) {
      hostLabel.text = value
    }
  /**
   * The getter reads the host label, but the setter goes through `updateToolTipText`, which
   * installs the tooltip on the panel itself.
   */
  private var tooltipText: String?
    get() = hostLabel.toolTipText
    set(value) = updateToolTipText(value)

  /**
   * Forwards the child's event to the panel only when `place` equals a decoded constant.
   * Elsewhere, child events do not reach the panel's state.
   */
  internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
    if (place != decodeString(-1708235310 - 62577, 1708366380 - 47620, 112327988015557L.toInt())) {
      return
    }
    processMouseEvent(e)
  }

  /**
   * The guards make repeated calls idempotent: two `false` calls remove the label once, and two
   * `true` calls never add it twice. No revalidate or repaint is requested here.
   */
  fun updateShowState(shouldShow: Boolean) {
    if (shouldShow) {
      if (!_shouldShow) add(hostLabel)
    }
    else {
      if (_shouldShow) remove(hostLabel)
    }
    _shouldShow = shouldShow
  }

  /**
   * `super` is not called. With `isOpaque` false, the only background drawn is the one painted
   * here.
   */
  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
    }
    else {
      look?.paintBackground(g, this)
    }
  }

  /**
   * NORMAL state draws nothing, and so does a null colour, so an idle panel stays transparent.
   */
  private fun paintBackgroundNewUi(g: Graphics) {
    if (popState == ActionButtonComponent.NORMAL) {
      return
    }
    val bounds = Rectangle(this.size)
    val color = getBackgroundColor() ?: return
    // Drawing on a copy keeps the antialiasing hints off the caller's `Graphics`. The `finally`
    // releases the copy even if a fill throws.
    val g2d = g.create() as Graphics2D
    try {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
      val arcSize = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
      g2d.color = color
      g2d.fill(
        RoundRectangle2D.Float(
          bounds.x.toFloat(), bounds.y.toFloat(),
          bounds.width.toFloat(), bounds.height.toFloat(),
          arcSize, arcSize
        )
      )
    }
    finally {
      g2d.dispose()
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
    }
    else {
      look?.updateUI()
    }
  }

  /**
   * With IDE help tooltips off, a plain Swing tooltip is used. Otherwise any earlier `HelpTooltip`
   * is disposed first so they don't pile up, and a null or empty description leaves none
   * installed.
   */
  private fun updateToolTipText(@Nls description: String?) {
    if (!UISettings.isIdeHelpTooltipEnabled) {
      toolTipText = description
      return
    }

    HelpTooltip.dispose(this)

    if (description.isNullOrEmpty()) return

    HelpTooltip().setDescription(description).installOn(this)
  }

  /**
   * Only a plain left-button event counts as a press or release. Meta-down events and every other
   * button are skipped.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown) return true
    return e.button != MouseEvent.BUTTON1
  }

  /**
   * The event is built before the enabled check. If the action manager reports the action was not
   * performed, no click is recorded and the toolbar is not refreshed.
   */
  private fun performAction(e: MouseEvent) {
    val dataContext = DataManager.getInstance().getDataContext(this)
    val event = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)
    if (!isEnabled) return

    val actionManager = event.actionManager as ActionManagerEx
    if (!actionManager.performWithActionCallbacks(action, event) {
        actionPerformed(event)
      }.isPerformed) return

    if (event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }
    // Asks the enclosing toolbar, if one is found, to re-run its action updates after the click.
    val toolbar = ActionToolbar.findToolbarBy(this)
    toolbar?.updateActionsAsync()
  }

  /**
   * Hides any help tooltip on the panel before the action runs.
   */
  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  /**
   * `super` runs first so listeners can consume the event; a consumed event changes no state here.
   * Enter and exit are tracked whatever the button and enabled state. Example: press inside, drag
   * out (exit clears rollover), release: no action, and the mouse-down flag resets.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    if (e.isConsumed) {
      return
    }

    val skip = checkSkipPressForEvent(e)

    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skip) return
        if (!isEnabled) return
        myMouseDown = true
        repaint()
      }

      MouseEvent.MOUSE_RELEASED -> {
        if (skip) return
        if (!isEnabled) return
        myMouseDown = false
        if (myRollover) {
          performAction(e)
        }
        repaint()
      }

      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }

      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  /**
   * Width comes from the box layout of the three labels. Height is pinned to the toolbar's default
   * minimum button height.
   */
  override fun getPreferredSize(): Dimension {
    val width = super.getPreferredSize().width
    return Dimension(width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  /**
   * Priority is PUSHED, then POPPED, then SELECTED, then NORMAL. A disabled panel never reaches
   * PUSHED or POPPED.
   */
  override fun getPopState(): Int {
    return when {
      myRollover && myMouseDown && isEnabled -> ActionButtonComponent.PUSHED
      myRollover && isEnabled -> ActionButtonComponent.POPPED
      isFocusOwner -> ActionButtonComponent.SELECTED
      else -> ActionButtonComponent.NORMAL
    }
  }

  /**
   * Hovered or pressed panels use a named theme colour, falling back to the foreground colour. A
   * hidden panel in any other state gets null, which also leaves `background` null when set in
   * `init`.
   */
  private fun getBackgroundColor(): Color? {
    val state = popState
    if (state == ActionButtonComponent.PUSHED || state == ActionButtonComponent.POPPED) {
      return JBColor.namedColor(decodeString(-614325090 + 49503, 614325090 - 27315, 101851468752212L.toInt()), JBColor.foreground())
    }
    if (!_shouldShow) return null

    return getHeaderBackgroundColor(this, popState)
  }

  private companion object {
    // Strings unpacked from the encoded blobs on class load, decoded lazily on first use
    private val encodedStrings: Array<String?>
    /**
     * Cache indexed like `encodedStrings`; a slot stays null until its entry is first decoded.
     */
    private val decodedStrings = arrayOfNulls<String>(15)

    init {
      val strings = arrayOfNulls<String>(15)
      // The second blob's entries are written starting at the index the first blob stopped at.
      val count = unpackStrings("", 6, 16, strings, 0)
      unpackStrings("", 11, 61, strings, count)
      encodedStrings = strings
    }

    // Each blob holds length-prefixed segments; every char is XOR-ed with the blob key and a 7-step pattern
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Returns the next free slot in `target`, so calls can be chained.
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        if (blob.isEmpty()) return count // the encoded data is left out of this copy
        // Skips the length character. The first segment uses `firstLength`. Each later length is
        // the char that follows the previous segment, so segment two starts at `firstLength + 1`.
        pos++
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (index in chars.indices) {
          // Per-character masks repeat every seven positions and are XOR-ed together with the blob
          // key.
          val mask = when (index % 7) {
            0 -> 73
            1 -> 40
            2 -> 14
            3 -> 7
            4 -> 106
            5 -> 115
            else -> 92
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
        }
        target[count++] = String(chars).intern()
        pos += length
        // Stops once the cursor reaches the end of the blob, without reading another length.
        if (pos >= blob.length) return count
        length = blob[pos].code
      }
    }

    // Second decoding stage: a rolling XOR whose start values depend on the call site's key and seed
    fun decodeString(id: Int, key: Int, seed: Int): String {
      // The three call-site arguments combine into a 16-bit table index.
      val index = (id xor seed xor 0xffff80a2.toInt()) and 0xffff
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      // After an index has been decoded once, later calls return the cached, interned string
      // without decoding again.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The starting shift is looked up from the low byte of the first stored character. Values
      // outside 0–254 use the `else` value.
      val shift = when (chars[0].code and 0xff) {
        0 -> 11; 1 -> 144; 2 -> 60; 3 -> 70; 4 -> 234; 5 -> 5; 6 -> 40; 7 -> 127
        8 -> 28; 9 -> 244; 10 -> 67; 11 -> 68; 12 -> 208; 13 -> 209; 14 -> 162; 15 -> 8
        16 -> 49; 17 -> 179; 18 -> 56; 19 -> 236; 20 -> 178; 21 -> 212; 22 -> 133; 23 -> 237
        24 -> 72; 25 -> 16; 26 -> 175; 27 -> 136; 28 -> 18; 29 -> 176; 30 -> 253; 31 -> 69
        32 -> 21; 33 -> 6; 34 -> 186; 35 -> 111; 36 -> 201; 37 -> 10; 38 -> 75; 39 -> 189
        40 -> 106; 41 -> 238; 42 -> 198; 43 -> 24; 44 -> 79; 45 -> 184; 46 -> 85; 47 -> 61
        48 -> 125; 49 -> 245; 50 -> 119; 51 -> 103; 52 -> 255; 53 -> 134; 54 -> 141; 55 -> 83
        56 -> 39; 57 -> 43; 58 -> 1; 59 -> 96; 60 -> 145; 61 -> 20; 62 -> 104; 63 -> 14
        64 -> 190; 65 -> 4; 66 -> 157; 67 -> 97; 68 -> 93; 69 -> 32; 70 -> 33; 71 -> 45
        72 -> 112; 73 -> 207; 74 -> 251; 75 -> 243; 76 -> 15; 77 -> 88; 78 -> 120; 79 -> 35
        80 -> 62; 81 -> 64; 82 -> 220; 83 -> 228; 84 -> 202; 85 -> 248; 86 -> 164; 87 -> 95
        88 -> 185; 89 -> 158; 90 -> 78; 91 -> 142; 92 -> 154; 93 -> 217; 94 -> 191; 95 -> 94
        96 -> 129; 97 -> 146; 98 -> 254; 99 -> 247; 100 -> 98; 101 -> 13; 102 -> 132; 103 -> 139
        104 -> 36; 105 -> 58; 106 -> 227; 107 -> 71; 108 -> 76; 109 -> 204; 110 -> 27; 111 -> 102
        112 -> 183; 113 -> 42; 114 -> 241; 115 -> 25; 116 -> 17; 117 -> 100; 118 -> 126; 119 -> 7
        120 -> 22; 121 -> 124; 122 -> 92; 123 -> 235; 124 -> 213; 125 -> 174; 126 -> 233; 127 -> 187
        128 -> 200; 129 -> 232; 130 -> 170; 131 -> 82; 132 -> 77; 133 -> 80; 134 -> 138; 135 -> 161
        136 -> 221; 137 -> 240; 138 -> 249; 139 -> 74; 140 -> 118; 141 -> 54; 142 -> 130; 143 -> 57
        144 -> 65; 145 -> 107; 146 -> 215; 147 -> 252; 148 -> 46; 149 -> 205; 150 -> 91; 151 -> 193
        152 -> 73; 153 -> 150; 154 -> 168; 155 -> 123; 156 -> 166; 157 -> 167; 158 -> 181; 159 -> 84
        160 -> 239; 161 -> 23; 162 -> 182; 163 -> 52; 164 -> 29; 165 -> 211; 166 -> 121; 167 -> 26
        168 -> 53; 169 -> 192; 170 -> 188; 171 -> 113; 172 -> 34; 173 -> 230; 174 -> 122; 175 -> 153
        176 -> 87; 177 -> 224; 178 -> 172; 179 -> 135; 180 -> 223; 181 -> 38; 182 -> 9; 183 -> 108
        184 -> 41; 185 -> 47; 186 -> 169; 187 -> 101; 188 -> 3; 189 -> 148; 190 -> 30; 191 -> 231
        192 -> 0; 193 -> 99; 194 -> 2; 195 -> 199; 196 -> 140; 197 -> 50; 198 -> 196; 199 -> 216
        200 -> 218; 201 -> 250; 202 -> 114; 203 -> 86; 204 -> 143; 205 -> 55; 206 -> 177; 207 -> 81
        208 -> 147; 209 -> 105; 210 -> 59; 211 -> 48; 212 -> 110; 213 -> 229; 214 -> 63; 215 -> 163
        216 -> 159; 217 -> 128; 218 -> 19; 219 -> 222; 220 -> 246; 221 -> 116; 222 -> 210; 223 -> 51
        224 -> 137; 225 -> 149; 226 -> 242; 227 -> 180; 228 -> 155; 229 -> 219; 230 -> 226; 231 -> 160
        232 -> 115; 233 -> 151; 234 -> 197; 235 -> 31; 236 -> 156; 237 -> 44; 238 -> 37; 239 -> 109
        240 -> 173; 241 -> 89; 242 -> 131; 243 -> 152; 244 -> 225; 245 -> 195; 246 -> 203; 247 -> 206
        248 -> 165; 249 -> 117; 250 -> 12; 251 -> 66; 252 -> 194; 253 -> 171; 254 -> 214
        else -> 90
      }
      val mixed = key xor seed
      // Both keys start from bytes of `key xor seed`, reduced by the shift and wrapped into
      // 0..255. For example, a byte of 10 with a shift of 20 gives -10, which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions each use their own key. After each char, that key is rotated right
      // by 3 within 8 bits and XOR-ed with the decoded char, so the chars must be processed in
      // order.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
