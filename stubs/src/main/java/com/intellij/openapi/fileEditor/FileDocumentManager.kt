// Stand-in for the IDE host: the map between files and their documents.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

class FileDocumentManager {
  private val files = ConcurrentHashMap<Document, VirtualFile>()

  fun register(file: VirtualFile, document: Document) { files[document] = file }
  fun getFile(document: Document): VirtualFile? = files[document]

  companion object {
    private val instance = FileDocumentManager()
    @JvmStatic fun getInstance() = instance
  }
}
