// Stand-in for the IDE host: an editor of a document, opened for some client.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

interface Editor {
  val document: Document
  val project: Project?
  val isDisposed: Boolean get() = false
}

object ClientEditorManager {
  private val owners = ConcurrentHashMap<Editor, ClientId>()

  @JvmStatic fun register(editor: Editor, clientId: ClientId) { owners[editor] = clientId }
  @JvmStatic fun getClientId(editor: Editor): ClientId? = owners[editor]
}
