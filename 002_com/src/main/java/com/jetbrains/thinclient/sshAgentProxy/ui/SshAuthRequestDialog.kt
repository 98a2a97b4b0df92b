/*
 * Builds a dialog that asks the user how to answer an SSH authentication request from a given
 * process. It shows the requester's PID and executable and lets the user choose the local agent or
 * a specific key file, pick a ProvideAccessType, and show or hide a read-only view of the process
 * tree or command line. The constructor builds the panel and buttons; the caller must call
 * applyChangesToState so the bound UI values are written into the shared AuthDialogState. The
 * commandLineVisible property links the toggle link's text to the visibility of the bottom text
 * area. User-visible texts come from the bundle through keys returned by the companion's
 * decryptString, which decodes stored entries on first use and caches them.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities

/**
 * Keeps the built DialogPanel so its bindings can be applied later; the coroutine scope is used
 * only for a background lookup of the auto-detected key path.
 */
class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo
) : DialogBuilder() {

  /**
   * Starts false, so the process details are hidden at first; both the link text and the scroll
   * pane listen for its changes.
   */
  private val commandLineVisible = AtomicProperty(false)

  /**
   * Kept apart from the combined panel because only the DSL panel carries the bindings and
   * validators that apply() runs.
   */
  private val dialogPanel: DialogPanel

  init {
    // The first panel, the DSL panel plus the scroll pane, is what the dialog shows; the second is
    // kept only so its bindings can be applied.
    val (centerPanel, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    this.dialogPanel = dialogPanel
    setCenterPanel(centerPanel)
    // Cancel is added before OK; both button texts and the title come from bundle keys decoded at
    // runtime.
    addCancelAction().setText(PlatformFrontendSplitBundle.message(
      decryptString(-1493411580 + 27205, -1493411580 + 29256, 76374601850168L)))
    addOkAction().setText(PlatformFrontendSplitBundle.message(
      decryptString(-1493411580 + 27210, -1493411580 + 17865, 76374601850168L)))
    setTitle(PlatformFrontendSplitBundle.message(
      decryptString(-1493411580 + 27211, -1493411580 + 34514, 76374601850168L)))
  }

  /**
   * Writes the forwarding type, key path and access type from the UI into authDialogState through
   * the DSL bindings; until this runs, edits stay in the components only.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo)
    : Pair<JPanel, DialogPanel> {
    // Recomputed on each call, so the text matches the current toggle value: one bundle key while
    // details are shown, another while they are hidden.
    fun linkText(): String {
      val commandLineVisibleValue = commandLineVisible.get()
      return if (commandLineVisibleValue) {
        PlatformFrontendSplitBundle.message(decryptString(-2018871210 - 22345, -2018871210 - 17245, 31668812758881L))
      }
      else {
        PlatformFrontendSplitBundle.message(decryptString(-2018871210 - 22346, 2018871210 + 15517, 31668812758881L))
      }
    }

    val combinedPanel = JPanel(BorderLayout())
    // Assigned only after the DSL block, because it wraps text taken from the requester process.
    val bottomScrollableTextPanel: JScrollPane

    val centerPanel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decryptString(122681520 - 27668, 122681520 - 21369, 23093916472035L)))
      }
      panel {
        // A zero vertical gap keeps the PID and executable rows close together.
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(
              decryptString(-1178974650 - 21487, 1178974650 + 18474, 26419522858026L))).gap(RightGap.SMALL)
            label("${requesterProcess.pid}")
          }
          row {
            comment(PlatformFrontendSplitBundle.message(
              decryptString(-1977584160 + 49804, 1977584160 - 49171, 59306885948942L))).gap(RightGap.SMALL)
            label("${requesterProcess.executable}")
          }
        }
      }

      // The group writes the selected button's ForwardingType into
      // connectionParams.forwardingType.
      buttonsGroup("") {
        row {
          radioButton(PlatformFrontendSplitBundle.message(
            decryptString(-1755027300 + 21530, -1755027300 + 15621, 13036980740817L)), ForwardingType.LocalAgent)
            .gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(
              decryptString(906217980 - 64170, 906086910 + 64145, 121228840751412L))
          }
        }

        row {
          val rb = radioButton(PlatformFrontendSplitBundle.message(
            decryptString(178517340 + 49719, -178517340 - 49526, 7889676347898L)), ForwardingType.SpecifiedKey)
            .gap(RightGap.SMALL)
          // Any change to the key field selects the SpecifiedKey radio, so typing or browsing a
          // path implies that choice.
          val keyTextField = textFieldWithBrowseButton(
            PlatformFrontendSplitBundle.message(decryptString(178517340 + 49720, -178517340 - 40833, 7889676347898L))
          )
            .align(AlignX.FILL)
            .onChanged {
              rb.selected(true)
            }
            .validationOnApply { field ->
              val isKeyMode = rb.component.isSelected
              if (!isKeyMode) return@validationOnApply null
              val keyText = field.text
              validateKeyPathInput(
                keyPathText = keyText,
                autoDetectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath
              )
            }
            .bindText(authDialogState.connectionParams::keyPath)
          // The auto-detected path is read on the IO dispatcher and the hint is set back on the
          // Swing thread with invokeLater; with no detected path no hint is shown.
          coroutineScope.launch(Dispatchers.IO) {
            // Show the auto-detected key as a hint while the field is empty
            val autodetectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath ?: return@launch
            SwingUtilities.invokeLater {
              (keyTextField.component.textField as? JBTextField)?.emptyText?.text = autodetectedKeyPath
            }
          }
        }
      }.bind(authDialogState.connectionParams::forwardingType.toMutableProperty(), ForwardingType::class.java)

      row(PlatformFrontendSplitBundle.message(decryptString(-1720949100 + 37655, -1720949100 + 25606, 54865633175547L))) {
        // Offers every ProvideAccessType entry in declaration order, bound to
        // authDialogState.provideAccessType.
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(authDialogState::provideAccessType.toNullableProperty())
      }.topGap(TopGap.SMALL)

      row {
        // A click flips the toggle; the afterChange listener registered below then refreshes the
        // link text through linkText().
        link(linkText()) {
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          commandLineVisible.afterChange {
            text = linkText()
          }
        }
      }
    }

    combinedPanel.add(centerPanel, decryptString(1062584490 - 30965, -1062584490 + 21856, 20674910017985L))

    // With no process tree the full command line is shown instead, wrapped at word boundaries and
    // never scrolled sideways; a tree keeps its lines unwrapped and scrolls horizontally as
    // needed.
    val isFullCommandLine = requesterProcess.processTree == null

    val processInfo = requesterProcess.processTree ?: requesterProcess.fullCommandLine

    val scrolledTextField = JTextArea(processInfo).apply {
      lineWrap = isFullCommandLine
      wrapStyleWord = isFullCommandLine
      // Five rows set the preferred height of the details area.
      rows = 5
      isEditable = false
    }


    bottomScrollableTextPanel = ScrollPaneFactory.createScrollPane(scrolledTextField, true).apply {
      // Follows the toggle at build time, which is false, so the area starts hidden.
      isVisible = commandLineVisible.get()
      commandLineVisible.afterChange { visible ->
        val currentWindow = SwingUtilities.windowForComponent(this)

        // Only a shown window is updated and resized to the new content height
        if (currentWindow != null && currentWindow.isShowing) {
          this.isVisible = visible
          this.revalidate()
          currentWindow.revalidate()
          // The window keeps its width and takes its preferred height, so it grows when the
          // details appear and shrinks when they are hidden.
          val newDialogHeight = currentWindow.preferredSize.height
          currentWindow.setSize(currentWindow.width, newDialogHeight)
        }
      }
      horizontalScrollBarPolicy = if (isFullCommandLine)
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
      else
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED

      verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
    }

    combinedPanel.add(bottomScrollableTextPanel, decryptString(1062584490 - 30959, 1062584490 - 18689, 20674910017985L))
    combinedPanel.minimumSize = Dimension(450, -1)
    // Returns the wrapper for display and the DSL panel so that applyChangesToState can run its
    // bindings.
    return combinedPanel to centerPanel
  }

  /**
   * Returns null when the input is accepted, otherwise one error message. For example, empty text
   * is accepted only if an auto-detected path is given and exists; text naming a file that does
   * not exist always fails.
   */
  private fun validateKeyPathInput(
    keyPathText: String,
    autoDetectedKeyPath: String?
  ): ValidationInfo? {
    // An empty path stands for the auto-detected key, which is accepted if it exists
    if (keyPathText.isEmpty() && autoDetectedKeyPath != null && Files.exists(Path.of(autoDetectedKeyPath))) {
      return null
    }

    return if (keyPathText.isEmpty() || !Files.exists(Path.of(keyPathText))) {
      ValidationInfo(PlatformFrontendSplitBundle.message(
        decryptString(-1027719870 + 7413, -1027719870 - 7570, 89207498458190L)))
    } else {
      null
    }
  }

  companion object {
    /**
     * Seven masks, picked by character position modulo 7 in unpackStrings.
     */
    private val charMasks = intArrayOf(120, 48, 31, 101, 35, 1, 59)

    /**
     * A 256-entry table indexed by the low byte of an entry's first character; it supplies the
     * starting shift in decryptString.
     */
    private val keyTable = intArrayOf(
      88, 40, 102, 27, 28, 215, 238, 85, 124, 243,
      31, 131, 168, 45, 204, 233, 23, 38, 42, 180,
      188, 84, 20, 223, 119, 158, 44, 182, 7, 144,
      103, 254, 162, 79, 181, 152, 132, 237, 201, 129,
      72, 99, 25, 169, 150, 3, 19, 48, 255, 21,
      197, 245, 135, 121, 239, 81, 117, 156, 80, 114,
      16, 191, 89, 43, 70, 47, 163, 71, 56, 49,
      173, 241, 29, 59, 249, 93, 153, 231, 137, 12,
      100, 196, 91, 219, 235, 109, 108, 212, 1, 155,
      24, 185, 252, 8, 87, 51, 186, 50, 120, 78,
      39, 195, 22, 0, 211, 224, 218, 128, 15, 41,
      177, 220, 202, 36, 192, 32, 105, 17, 107, 176,
      46, 11, 104, 230, 147, 68, 2, 171, 236, 13,
      206, 174, 145, 34, 60, 170, 242, 151, 187, 77,
      122, 199, 253, 136, 115, 146, 5, 30, 75, 250,
      166, 37, 172, 125, 74, 178, 69, 61, 175, 66,
      232, 207, 244, 6, 157, 83, 110, 65, 35, 76,
      141, 160, 143, 18, 154, 62, 106, 164, 9, 55,
      111, 92, 82, 63, 213, 101, 208, 203, 96, 159,
      142, 251, 113, 14, 183, 98, 112, 193, 209, 4,
      57, 97, 139, 10, 248, 54, 126, 53, 52, 179,
      194, 226, 127, 123, 95, 149, 161, 225, 247, 148,
      205, 73, 167, 58, 184, 210, 240, 94, 86, 227,
      200, 64, 140, 133, 214, 26, 116, 33, 229, 216,
      189, 130, 217, 198, 221, 246, 134, 138, 165, 90,
      222, 67, 118, 190, 234, 228
    )

    /**
     * Raw entries filled by unpackStrings; decryptedStrings caches results per slot, so each slot
     * is decoded at most once.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(35)
      // The second batch starts at the count returned by the first, so both share one 35-slot
      // array.
      val count = unpackStrings("", 14, 54, strings, 0)
      unpackStrings("", 11, 40, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(35)
    }

    // Splits length-prefixed chunks out of the data and unmasks each of them
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        if (data.isEmpty()) return count // the encoded data is left out of this copy
        val chars = data.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // Each character is xored with the batch key combined with the mask for its position;
          // for example, position 9 uses charMasks[2].
          chars[i] = (chars[i].code xor (key xor charMasks[i % 7])).toChar()
        }
        // The running count is returned, so a following call can keep filling the same array.
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) {
          return count
        }
        // Every chunk after the first is preceded by one character whose code gives its length.
        length = data[offset].code
        offset++
      }
    }

    // Decodes the string in the slot picked by the arguments and caches the result
    private fun decryptString(index: Int, seed: Int, key: Long): String {
      val salt = key.toInt()
      // The slot is the low 16 bits of index xor the low 32 bits of key xor a fixed constant, so
      // different argument values can select the same slot.
      val slot = (index xor salt xor 0xffff9e72.toInt()) and 0xffff
      if (slot >= encryptedStrings.size || encryptedStrings[slot] == null) return "" // entry left out of this copy
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first character's low byte picks a shift from keyTable, which is subtracted from each
      // byte of the low 16 bits of seed xor salt.
      val shift = keyTable[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      // Wraps the key into 0..255; for example, a low byte of 10 with a shift of 200 gives -190,
      // then 66.
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys; after each character the key is rotated
      // right by 3 within a byte and mixed with the decoded character, so each output depends on
      // earlier characters of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later calls for the same slot return the same instance.
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }
}
