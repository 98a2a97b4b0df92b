/*
 * Supplies status bar data for an action on the backend: the timestamp carries an optional file
 * editor id in its model, and getData builds a mock status bar for the session's project, tied to
 * that editor when it can be found.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.ide.model.StatusBarTimestampModel
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost

class StatusBarTimestamp(private val session: ClientProjectSession, fileEditorId: RdFileEditorId?) :
  ActionTimestamp<StatusBarTimestampModel>(NAME, StatusBarTimestampModel(fileEditorId)) {

  companion object {
    /**
     * The key takes its name from the platform status bar data key.
     */
    val NAME = ActionTimestampKey<StatusBarTimestamp, StatusBarTimestampModel>(PlatformDataKeys.STATUS_BAR.name)
  }

  override fun getData(): StatusBar? {
    // The editor is only looked up when a token is present and the model names an editor
    val editor: FileEditor? =
      if (ProjectTimestamp.currentToken() != null) {
        model.fileEditorId?.let { id -> BackendFileEditorHost.getInstance(session).getEditor(id) }
      }
      else null
    // A status bar is returned even when no editor was found, in which case it holds a null
    // editor.
    return BackendMockStatusBar(session.project, editor)
  }
}
