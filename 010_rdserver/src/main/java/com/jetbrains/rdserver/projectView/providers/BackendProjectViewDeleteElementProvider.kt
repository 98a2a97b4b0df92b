/*
 * Deletes each selected file or folder element straight on disk, folders together with their whole
 * contents.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import java.nio.file.Files
import java.nio.file.Path

/** Deletes the files and folders selected in a client's project view. */
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun deleteElement(dataContext: DataContext) {
    val elements = dataContext.getData(LangDataKeys.PSI_ELEMENT_ARRAY) ?: return
    for (item in elements.filterIsInstance<com.intellij.psi.PsiFileSystemItem>()) {
      // Reverse path order puts a folder's contents before the folder, so each folder is empty
      // when it is deleted: a/b/c goes first, then a/b, then a.
      Files.walk(Path.of(item.virtualFile.path)).use { paths -> paths.sorted(Comparator.reverseOrder()).forEach { Files.deleteIfExists(it) } }
    }
  }
}
