// Stand-in for the IDE host: a reference to a document that undo steps are recorded for.
package com.intellij.openapi.command.undo

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

data class DocumentReference(val file: VirtualFile?, val document: Document?)
