/*
 * Checks BackendUndoManager handling a client's undo and redo requests for one editor and one
 * file. A step is recorded for the editor with an undo lambda and a redo lambda that set a local
 * text. The editor and the file get their ids from BackendFileEditorHost and the file binding.
 * Each request carries the client's undo and redo stack sizes for the global stack and the file.
 * The manager runs the action and reports sizes in the ChangeScope, one RdStackSizeItem per stack,
 * with a null id for the global one.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdStackSizeItem
import com.jetbrains.rd.ide.model.RdUndoRedoRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rd.platform.codeWithMe.undo.RdAbstractUndoManager
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.requests.RequestExecutionContext
import com.jetbrains.rdserver.undo.BackendUndoManager
import com.jetbrains.rdserver.vfs.bind
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class UndoTest {
  @Test
  fun `a client's undo runs on the backend and its stack sizes reach the client`() {
    val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }
    val appSession = RemoteAppSessionImpl(ClientId("undo-client"))
    val projectSession = RemoteProjectSessionImpl(appSession, project)
    val editor = object : FileEditor { override fun getName() = "A.kt" }
    // The request names this editor by the id returned here.
    val editorId = BackendFileEditorHost.getInstance(projectSession).register(editor)
    val file = VirtualFile("/tmp/demo/A.kt")
    val ref = DocumentReference(file, DocumentImpl("text"))
    // Binding the file to the app session gives the id that the request and the reported items use
    // for it.
    val fileId = file.bind(appSession)
    val manager = BackendUndoManager(project)
    var text = "text typed"
    // The step's first lambda undoes the typing and the second redoes it, both by setting text.
    manager.record(editor, RdAbstractUndoManager.Step("typing", listOf(ref), { text = "text" }, { text = "text typed" }))

    val scope = ChangeScope()
    // An undo request (true) whose client undo sizes 0, 0 and redo sizes 1, 1, for the global
    // stack and the file, line up with the backend's sizes after the undo.
    manager.handleFrontendRequest(RequestExecutionContext(appSession), scope, RdUndoRedoRequest(true, editorId, listOf(fileId), listOf(0, 0), listOf(1, 1)))
    assertEquals("text", text)
    // Both stacks report 0 undo and 1 redo, the global one with a null id.
    assertEquals(listOf(RdStackSizeItem(null, 0, 1), RdStackSizeItem(fileId, 0, 1)), scope.changes)

    // the client counts other stack sizes: the sizes are marked as corrupt and the backend's stacks dropped
    val redoScope = ChangeScope()
    // A redo in which the file's undo size 5 disagrees with the backend's 1, while the global
    // sizes 1 and 0 agree.
    manager.handleFrontendRequest(RequestExecutionContext(appSession), redoScope, RdUndoRedoRequest(false, editorId, listOf(fileId), listOf(1, 5), listOf(0, 0)))
    assertEquals("text typed", text)
    // The global stack reports 1 and 0, while the file's sizes come back as -1, -1, which marks
    // them corrupt.
    assertEquals(listOf(RdStackSizeItem(null, 1, 0), RdStackSizeItem(fileId, -1, -1)), redoScope.changes)
    // With the stacks dropped, no undo is available for the editor.
    assertEquals(false, manager.isUndoRedoAvailable(editor, true))
  }
}
