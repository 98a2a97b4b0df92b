/*
 * Shows a warning header on tool windows whose backend mode is reported as unsupported, but only
 * while the local user has followers. Tool-window-shown events and changes to the follower set
 * drive adding and removing the headers. The isShown flag makes sure headers are added once when
 * followers appear and removed once when none remain. A client property on each window's decorator
 * records that the user closed the header, so it is not added again; disabling the session clears
 * that mark. The property key and the message keys come from a table that the companion decodes
 * lazily.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

/**
 * Construction needs a local project session, because init asserts one with !!.
 */
internal class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
  companion object {
    // Per-position masks used to unpack the encoded string table.
    private val segmentMasks = intArrayOf(75, 88, 26, 25, 51, 103, 18)

    // Key offsets selected by the first character of an encoded string.
    private val keyOffsets = intArrayOf(
      97, 159, 36, 44, 88, 106, 122, 73, 215, 119, 121, 238, 136, 95, 127, 16,
      190, 137, 110, 80, 255, 19, 104, 156, 93, 34, 139, 9, 68, 89, 53, 124,
      55, 218, 17, 51, 85, 47, 214, 151, 249, 201, 105, 185, 91, 209, 243, 134,
      202, 86, 166, 74, 82, 56, 46, 141, 169, 225, 171, 205, 203, 2, 217, 49,
      101, 226, 160, 208, 78, 24, 13, 155, 200, 79, 114, 179, 252, 133, 241, 70,
      148, 184, 57, 168, 5, 118, 240, 20, 196, 87, 192, 81, 191, 63, 26, 149,
      216, 138, 10, 224, 65, 193, 90, 42, 18, 236, 247, 32, 223, 28, 186, 210,
      164, 245, 233, 67, 143, 108, 177, 135, 161, 175, 38, 94, 253, 126, 197, 69,
      98, 227, 50, 144, 12, 232, 29, 142, 54, 64, 37, 130, 31, 152, 11, 60,
      153, 165, 35, 150, 230, 162, 189, 129, 76, 62, 207, 194, 198, 242, 27, 30,
      103, 147, 99, 231, 3, 52, 178, 113, 77, 158, 146, 244, 219, 23, 40, 234,
      21, 163, 181, 0, 33, 43, 4, 170, 109, 229, 75, 131, 8, 71, 250, 176,
      25, 92, 213, 7, 187, 222, 132, 48, 66, 125, 212, 14, 1, 145, 102, 83,
      195, 221, 39, 183, 174, 128, 235, 123, 96, 61, 6, 206, 59, 237, 254, 116,
      180, 72, 188, 220, 246, 100, 228, 251, 140, 41, 204, 84, 154, 157, 120, 248,
      111, 112, 115, 167, 22, 211, 58, 182, 45, 15, 239, 173, 107, 117, 172, 199
    )

    private val encodedStrings: Array<String?>
    /**
     * Holds decoded results at the same indexes as encodedStrings, so each entry is decoded once
     * and then read from here.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    init {
      // Unpacks two length-prefixed blobs into the encoded string table.
      val strings = arrayOfNulls<String>(8)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first blob is read with a first segment length of 7 and key 53, and the second with 30
      // and key 70.
      var segmentLength = 7
      var position = -1
      var key = 53
      var secondBlob = false
      while (true) {
        position++
        if (blob.isEmpty()) break // the encoded data is left out of this copy
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var j = 0
        do {
          // Each char is XORed with the blob key combined with the mask at position j mod 7.
          chars[j] = (chars[j].code xor (key xor segmentMasks[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        // The char right after a segment holds the next segment's length; the increment at the top
        // of the loop steps over it.
        if (position < blobLength) {
          segmentLength = blob[position].code
          continue
        }
        if (secondBlob) break
        secondBlob = true
        blob = ""
        blobLength = blob.length
        segmentLength = 30
        position = -1
        key = 70
      }
      encodedStrings = strings
    }

    /**
     * Companion initializers run in source order, so the init block above fills encodedStrings
     * before this call reads it.
     */
    val KEY: Key<Boolean> = Key.create(decryptString(-930793124, 930799641, 95630811021491L.toInt()))

    private fun decryptString(slot: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits of slot xor salt xor the constant form the index; out-of-range or
      // empty entries yield the empty string.
      val index = (slot xor salt xor 0x79e9) and 0xffff
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first char selects the offset subtracted from both keys.
        val offset = keyOffsets[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Even positions use the low byte of seed xor salt and odd positions the next byte, each
        // wrapped into 0..255; for a low byte of 10 and an offset of 97, 10 - 97 = -87 becomes
        // 169.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the decoded char, so
            // every char depends on the earlier ones of its parity and decoding must go in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  init {
    val connection = project.messageBus.connect()
    val session = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
    connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        // Shown events are ignored while nobody follows.
        if (!hasFollowers()) return
        val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
        if (backendToolWindowMode.isUnsupported) {
          addNotification(toolWindow)
        }
      }

    })
    // Records whether an add sweep has run, so repeated follower updates don't rescan every window
    // and a removal sweep only follows an add sweep.
    var isShown = false
    UserManager.getInstance(project).followers.advise(project.lifetime) {
      val library = hasFollowers()
      if (library) {
        if (!isShown) {
          isShown = true
          val manager = ToolWindowManager.getInstance(project)
          for (id in manager.toolWindowIds) {
            // Ids with no window behind them are skipped.
            val wnd = manager.getToolWindow(id) ?: continue
            val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(id, session)
            if (backendToolWindowMode.isUnsupported) {
              addNotification(wnd)
            }
          }
        }
      }
      else if (isShown) {
        isShown = false
        val manager = ToolWindowManager.getInstance(project)
        for (id in manager.toolWindowIds) {
          val wnd = manager.getToolWindow(id) ?: continue
          removeNotification(wnd)
        }
      }
    }

    // Clears the dismissed mark on every created, decorated window, so a later session can show
    // the header again.
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      val manager = ToolWindowManager.getInstance(project)
      for (id in manager.toolWindowIds) {
        val wnd = manager.getToolWindow(id) ?: continue
        if (wnd.contentManagerIfCreated == null) continue
        val decorator = (wnd as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue
        ClientProperty.remove(decorator, KEY)
      }
    }
  }

  private fun hasFollowers(): Boolean = UserManager.getInstance(project).followers.isNotEmpty()


  private fun addNotification(window: ToolWindow) {
    // Windows whose content is not created yet have no decorator state to touch;
    // removeNotification skips them the same way.
    if (window.contentManagerIfCreated == null) return

    val decorator = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

    // A window whose header the user closed keeps it closed until the mark is cleared.
    if (ClientProperty.get(decorator, KEY) == true) return

    // An existing header is never replaced, so a window that already has one shows no warning.
    if (decorator.headerComponent == null) {
      val notification = MyNotification()
      notification.setText(CodeWithMeBackendBundle.message(decryptString(1554404898, -1554385228, 18890820562889L.toInt())))
      notification.setToolTipText(CodeWithMeBackendBundle.message(decryptString(1554404899, 1554384964, 18890820562889L.toInt())))
      notification.setCloseAction {
        // Acts only if this kind of header is still installed, then marks the window as dismissed
        // before clearing the header.
        if (decorator.headerComponent !is MyNotification) return@setCloseAction

        ClientProperty.put(decorator, KEY, true)
        decorator.setHeaderComponent(null)
      }
      decorator.setHeaderComponent(notification)
    }
  }

  private fun removeNotification(window: ToolWindow) {
    if (window.contentManagerIfCreated == null) return

    val decorator = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

    // Only headers of this class are removed, so headers that other code installed stay.
    if (decorator.headerComponent !is MyNotification) return


    decorator.setHeaderComponent(null)
  }


  /**
   * Serves as a marker type, so the instance checks can tell this header apart from any other
   * header component.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor()) {
  }
}
