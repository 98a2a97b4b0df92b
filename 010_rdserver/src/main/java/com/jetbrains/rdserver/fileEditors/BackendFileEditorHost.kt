/*
 * Gives each file editor opened for a client project session a numeric id and finds editors by
 * that id. One host per session is made on first request and dropped when the session is disposed.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.RdFileEditorId
import java.util.concurrent.ConcurrentHashMap

/** The file editors of one client session, by the ids the client knows them under. */
class BackendFileEditorHost {
  private val editors = ConcurrentHashMap<RdFileEditorId, FileEditor>()
  private var nextId = 0

  /**
   * Serialized so that nextId++ hands out each id only once, even with concurrent callers.
   */
  @Synchronized
  fun register(editor: FileEditor): RdFileEditorId = RdFileEditorId(nextId++).also { editors[it] = editor }

  fun getEditor(id: RdFileEditorId): FileEditor? = editors[id]

  companion object {
    private val hosts = ConcurrentHashMap<ClientProjectSession, BackendFileEditorHost>()

    fun getInstance(session: ClientProjectSession): BackendFileEditorHost = hosts.getOrPut(session) {
      BackendFileEditorHost().also { Disposer.register(session) { hosts.remove(session) } }
    }
  }
}
