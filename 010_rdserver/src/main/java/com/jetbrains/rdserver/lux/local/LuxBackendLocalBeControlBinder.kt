/*
 * Picks which Swing components in a Lux window become backend control models, and binds them. The
 * host calls accept on a component, and for an accepted one calls bind, which needs the adapter's
 * session. bind builds a model with toBeModel, stops local painting of the editors behind the
 * component for the same lifetime, and returns the model with the component that hosts it. The
 * companion rebuilds the binder's log messages from packed string tables and caches each string
 * after first use.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

/**
 * accept gives ACCEPT_SKIP_SUBTREE for every accepted case and DO_NOT_ACCEPT otherwise, so bind
 * only sees the component kinds listed there.
 */
internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  /**
   * Any one of these refusals rejects the editor: forbidden in Lux, a diff editor, a settings-host
   * window, a modal window or modal owner, or an editor component under a scroll pane.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor

    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) {
      return false
    }

    when (editor.editorKind) {
      // Diff editors are not accepted
      EditorKind.DIFF -> return false

      else -> Unit
    }

    // A window that is not a RootPaneContainer has no root pane, so it is never treated as a
    // settings window.
    val rootPane = (adapter.window as? RootPaneContainer)?.rootPane
    // The client property must equal true; a missing or false value counts as not a settings
    // window.
    val isInsideSettingsWindow = rootPane != null && rootPane.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    val windowOrItsAncestorModal = adapter.window.isWindowOrItsAncestorModal()

    return when {
      isInsideSettingsWindow -> false

      windowOrItsAncestorModal -> false

      // Editors placed inside a scroll pane are not accepted
      isInsideScrollPane(component.editor.component) -> false

      else -> true
    }
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    val isBeControlizationForbiddenInLux = RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
    return !isBeControlizationForbiddenInLux
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    // Follows parent links upward, and any JScrollPane on that path gives true.
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }

  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    return when {
      // This check comes first, so a component marked well controlizable is accepted even if it is
      // an editor in a modal window.
      RemoteTransferUIManager.isWellBeControlizable(component) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE

      component is ConsoleViewImpl && shouldAcceptComponent(component) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE

      component is EditorComponentImpl && shouldAcceptEditor(component, adapter) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE

      component is JBCefBrowser.MyPanel -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE

      else -> LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
    }
  }

  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session

    // Without a session no model can be built, so the error is logged and null means nothing was
    // bound.
    if (session == null) {
      logger.error(decryptString(-20625348, -20612005, -20622564) + adapter)
      return null
    }

    // The model is tied to the lifetime, like the painting suppression below, so both end
    // together.
    val model = component.toBeModel(TrackOptions(session = session, context = BeConversionContext.LUX), lifetime)
    suppressPainting(component, lifetime)

    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(model), component.getHostComponent())
  }

  /**
   * LanguageConsoleImpl is tested before ConsoleViewImpl so that both of its editors are
   * suppressed, not just the one a plain console has.
   */
  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    if (component is EditorComponentImpl) {
      component.editor.suppressEditorPainting(lifetime)
    }
    else if (component is LanguageConsoleImpl) {
      (component.editor as EditorImpl).suppressEditorPainting(lifetime)
      (component.consoleEditor as EditorImpl).suppressEditorPainting(lifetime)
    }
    else if (component is ConsoleViewImpl) {
      (component.editor as EditorImpl).suppressEditorPainting(lifetime)
    }
    else if (component is JBCefBrowser.MyPanel) {
      // Nothing to suppress
    }
    else {
      // Any other accepted type keeps painting locally; only a warning is logged.
      logger.warn(decryptString(-924751067, 924764469, -924749815) + component)
    }
  }

  /**
   * bracketIfAlive runs the first block only while the lifetime is alive and the second when it
   * ends, so painting comes back once the binding is gone.
   */
  private fun EditorImpl.suppressEditorPainting(lifetime: Lifetime) {
    lifetime.bracketIfAlive({
      suppressPainting(true)
    },{
        suppressPainting(false)
      })
  }

  private fun JComponent.getHostComponent(): JComponent {
    return when {
      // Every non-editor component hosts itself.
      this !is EditorComponentImpl -> this

      // An editor is hosted by its scroll pane
      else -> editor.scrollPane
    }
  }

  /**
   * Goes up the owner chain: a non-modal window owned by a modal dialog gives true, and a window
   * with no owner that is not a modal dialog gives false.
   */
  private fun Window.isWindowOrItsAncestorModal(): Boolean {
    if (this is Dialog && isModal) {
      return true
    }
    return owner?.isWindowOrItsAncestorModal() ?: false
  }

  companion object {
    // Lookup table for the per-string key derived from its first character
    private val KEY_TABLE = intArrayOf(
      156, 225, 13, 189, 131, 119, 108, 172, 26, 1, 205, 54, 42, 154, 57, 252,
      254, 55, 63, 145, 83, 126, 253, 175, 43, 34, 44, 76, 206, 103, 231, 48,
      178, 106, 194, 221, 111, 139, 146, 110, 99, 68, 147, 10, 236, 87, 132, 50,
      227, 213, 243, 39, 93, 229, 215, 232, 8, 160, 72, 6, 4, 33, 32, 69,
      234, 71, 7, 47, 80, 96, 31, 64, 176, 41, 166, 115, 216, 95, 37, 52,
      19, 97, 204, 74, 169, 223, 242, 208, 121, 137, 120, 210, 148, 75, 171, 177,
      92, 134, 118, 84, 183, 165, 249, 149, 141, 211, 65, 105, 5, 217, 16, 130,
      187, 233, 185, 199, 181, 195, 222, 161, 142, 203, 247, 174, 245, 182, 202, 91,
      122, 61, 250, 191, 70, 67, 201, 159, 255, 152, 218, 60, 114, 0, 66, 162,
      244, 40, 220, 190, 9, 15, 90, 151, 79, 193, 186, 18, 163, 94, 89, 3,
      81, 251, 170, 100, 58, 29, 164, 56, 237, 22, 150, 24, 239, 158, 196, 113,
      135, 107, 125, 144, 30, 235, 14, 102, 192, 35, 98, 109, 27, 197, 45, 157,
      11, 101, 85, 200, 116, 38, 224, 88, 226, 212, 17, 155, 188, 248, 124, 77,
      179, 123, 167, 241, 2, 168, 25, 207, 59, 136, 209, 238, 117, 86, 240, 104,
      12, 28, 184, 228, 36, 78, 129, 246, 133, 46, 112, 21, 153, 138, 143, 23,
      198, 51, 82, 180, 128, 214, 49, 127, 219, 53, 173, 62, 20, 73, 140, 230
    )

    /**
     * This initializer runs after KEY_TABLE, which is declared above it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * A per-index cache, so each string is decoded at most once; the index must lie in 0..14.
     */
    private val decryptedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    // Splits the packed segments into length-prefixed chunks and removes their outer XOR layer
    private fun unpackStrings(): Array<String?> {
      // The mask for a character cycles through these seven values by its position in the chunk,
      // then is XORed with the segment seed.
      val chunkKeys = intArrayOf(68, 120, 27, 4, 15, 16, 108)
      val strings = arrayOfNulls<String>(15)
      var count = 0
      for ((data, firstChunkLength, seed) in listOf(Triple("", 14, 114), Triple("", 2, 40))) {
        var chunkLength = firstChunkLength
        // Starting at -1 lets the increment land on 0 for the first chunk; later it steps over the
        // length character. With a first length of 14, that chunk is characters 0..13, the next
        // length is at 14 and the next chunk starts at 15.
        var offset = -1
        while (true) {
          if (data.isEmpty()) break // the encoded data is left out of this copy
          offset++
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          for (index in chars.indices) {
            chars[index] = (chars[index].code xor (seed xor chunkKeys[index % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= data.length) {
            break
          }
          // The character after a chunk gives the length of the next chunk.
          chunkLength = data[offset].code
        }
      }
      return strings
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Two XORs and a 16-bit mask turn id and key into the table slot.
      val index = (id xor key xor 0x1b27) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = (encryptedStrings[index] ?: return "").toCharArray() // entry left out of this copy
      // The first encoded character picks a shift from KEY_TABLE, and both starting keys are
      // reduced by it.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // If the low byte of seed xor key is 5 and the shift is 20, this gives -15, which wraps to
      // 241.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate key streams, which start from the low and high bytes
      // of seed xor key.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within a byte and XORed with the decoded character, so a
          // key of 1 becomes 32 before that XOR. Each key depends on the characters before it, so
          // they must be decoded in order.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
