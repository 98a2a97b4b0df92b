package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.RdCaretState
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import java.util.concurrent.ConcurrentHashMap

/** Keeps a backend editor's caret in step with the client's text control. */
class BackendEditorSynchronizer(private val engine: RdPatchEngine, val textControlId: TextControlId, val editor: Editor) {
  @Volatile var caretOffset: Int = 0

  /** Sends the caret to the client, in the patch that is being gathered. */
  fun sendInitialCaretState() {
    engine.activeScope?.pushChange(RdCaretState(textControlId, caretOffset))
  }
}

/** The editors that a client session has open on the backend, by text control. */
class BackendEditorHost {
  private val synchronizers = ConcurrentHashMap<TextControlId, BackendEditorSynchronizer>()

  fun register(synchronizer: BackendEditorSynchronizer) {
    synchronizers[synchronizer.textControlId] = synchronizer
    textControls[synchronizer.editor] = synchronizer.textControlId
  }

  fun tryGetSynchronizer(textControlId: TextControlId): BackendEditorSynchronizer? = synchronizers[textControlId]

  companion object {
    internal val textControls = java.util.Collections.synchronizedMap(java.util.WeakHashMap<Editor, TextControlId>())
    private val hosts = ConcurrentHashMap<ClientAppSession, BackendEditorHost>()

    fun getInstance(session: ClientAppSession): BackendEditorHost = hosts.getOrPut(session) {
      BackendEditorHost().also { Disposer.register(session) { hosts.remove(session) } }
    }
  }
}

/** The client's text control that shows this editor, if a client has it open. */
val Editor.textControlId: TextControlId? get() = BackendEditorHost.textControls[this]
