// Stand-in for the IDE host: an editor of a document, opened for some client.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent
import javax.swing.JPanel

data class VisualPosition(val line: Int, val column: Int, val leansRight: Boolean = false)

data class LogicalPosition(val line: Int, val column: Int, val leansForward: Boolean = false)

interface Editor : UserDataHolder {
  val document: Document
  val project: Project?
  val isDisposed: Boolean get() = false

  /** The component that shows the text. */
  val contentComponent: JComponent get() = EditorState.of(this).component

  /** Soft wraps and folding are not modelled: a visual position is the logical one. */
  fun visualToLogicalPosition(position: VisualPosition) = LogicalPosition(position.line, position.column, position.leansRight)

  override fun <T> getUserData(key: Key<T>): T? = EditorState.of(this).data.getUserData(key)
  override fun <T> putUserData(key: Key<T>, value: T?) = EditorState.of(this).data.putUserData(key, value)
}

private class EditorState {
  val component = JPanel()
  val data = UserDataHolderBase()

  companion object {
    private val states = java.util.Collections.synchronizedMap(java.util.WeakHashMap<Editor, EditorState>())
    fun of(editor: Editor): EditorState = states.getOrPut(editor) { EditorState() }
  }
}

object ClientEditorManager {
  private val owners = ConcurrentHashMap<Editor, ClientId>()

  @JvmStatic fun register(editor: Editor, clientId: ClientId) { owners[editor] = clientId }
  @JvmStatic fun getClientId(editor: Editor): ClientId? = owners[editor]
}
