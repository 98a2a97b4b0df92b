package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JWindow

/** Told when a popup that the backend shows locally as well is shown to the client. */
interface BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup)
}

/** The popups a client shows now, by id. */
class BackendPopupUiModel {
  val activePopups = ViewableMap<Int, BeAbstractPopup>()
}

class BackendPopupModelHost private constructor() {
  val uiModel = BackendPopupUiModel()

  companion object {
    private val hosts = ConcurrentHashMap<ClientAppSession, BackendPopupModelHost>()

    fun getInstance(session: ClientAppSession): BackendPopupModelHost = hosts.getOrPut(session) {
      BackendPopupModelHost().also { Disposer.register(session) { hosts.remove(session) } }
    }
  }
}

/** The backend window that stands for a popup the client shows. */
class BackendPopupWindow(owner: Window?) : JWindow(owner)

/** The window that is active now, where a popup centred in the current window goes. */
internal fun getCurrentWindow(project: Project): Window? = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow

internal fun PopupShowOptionsBuilder.Anchor.toBeComponentAnchor(): BeComponentAnchor = BeComponentAnchor.valueOf(name)
