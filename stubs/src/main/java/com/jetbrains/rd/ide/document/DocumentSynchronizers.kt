// Stand-in for the IDE host: keeps a document in step with the client's copy through the patch engine.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentText
import com.jetbrains.rd.ide.requests.RdPatchEngine

interface DocumentSynchronizer {
  val document: Document?
}

class PatchEngineDocumentSynchronizer(private val engine: RdPatchEngine, val documentId: RdDocumentId, override val document: Document) : DocumentSynchronizer {
  /** Sends the whole text to the client, in the patch that is being gathered. */
  fun sendInitialTextChange() {
    engine.activeScope?.pushChange(RdDocumentText(documentId, document.text))
  }
}
