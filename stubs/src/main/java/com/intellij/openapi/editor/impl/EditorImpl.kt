// Stand-in for the IDE host: the platform editor with its components; its painting can be suppressed.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.project.Project
import javax.swing.JComponent
import javax.swing.JScrollPane

open class EditorImpl(override val document: Document, override val project: Project?, val editorKind: EditorKind = EditorKind.MAIN_EDITOR) : Editor {
  val component: JComponent = EditorComponentImpl(this)
  val scrollPane = JScrollPane(component)

  var isPaintingSuppressed = false
    private set

  fun suppressPainting(suppress: Boolean) { isPaintingSuppressed = suppress }
}
