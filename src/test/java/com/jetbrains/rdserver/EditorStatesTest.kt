/*
 * Checks getEditorStates for one editor of a client session. A document synchronizer and an editor
 * synchronizer are registered on the session's patch engine under the same TextControlId, and a
 * markup contributor is registered for the document. getEditorStates must return the document text
 * and then the caret in a single patch, and must leave no patch active on the engine. After the
 * AWT queue runs, the markup must have been recovered exactly once.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdCaretState
import com.jetbrains.rd.ide.model.RdDocumentText
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.document.registerSynchronizer
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.BackendEditorSynchronizer
import com.jetbrains.rdserver.editors.getEditorStates
import com.jetbrains.rdserver.requests.getEngine
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.awt.EventQueue

class EditorStatesTest {
  @Test
  fun `a client's editors get their text and caret in one patch and their markup recovered`() = runBlocking {
    val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }
    val session = RemoteAppSessionImpl(ClientId("editor-client"))
    // The project session is built only for its effect on the app session; the object itself is
    // not used again.
    RemoteProjectSessionImpl(session, project)
    val document = DocumentImpl("fun main() {}")
    val editor = object : Editor { override val document = document; override val project = project }
    val id = TextControlId("Main.kt#1")
    val engine = getEngine(session)
    // The document synchronizer is keyed by the documentId part of the TextControlId, which is the
    // id the text change below carries.
    session.registerSynchronizer(id.documentId, PatchEngineDocumentSynchronizer(engine, id.documentId, document))
    // The caret offset 4 is set before registration and appears unchanged in the RdCaretState.
    BackendEditorHost.getInstance(session).register(BackendEditorSynchronizer(engine, id, editor).apply { caretOffset = 4 })
    val documentMarkup = BackendMarkupModelContributor()
    BackendMarkupHost.getInstance(session).register(document, project, documentMarkup)

    val patch = getEditorStates(session, listOf(id))
    // The order is fixed: the text change comes before the caret state.
    assertEquals(listOf(RdDocumentText(id.documentId, "fun main() {}"), RdCaretState(id, 4)), patch.changes)
    assertFalse(engine.hasActivePatch)
    // Recovery is counted only after events already queued on the AWT event queue have run, so one
    // recovery is expected by then.
    EventQueue.invokeAndWait {}
    assertEquals(1, documentMarkup.recoveries)
  }
}
