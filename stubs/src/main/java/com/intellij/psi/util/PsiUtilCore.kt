// Stand-in for the IDE host: finding the PSI of a file; files are registered with their PSI here.
package com.intellij.psi.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem
import java.util.concurrent.ConcurrentHashMap

object PsiUtilCore {
  private val items = ConcurrentHashMap<Pair<Project, VirtualFile>, PsiFileSystemItem>()

  @JvmStatic fun register(item: PsiFileSystemItem) { items[item.project to item.virtualFile] = item }

  @JvmStatic fun findFileSystemItem(project: Project?, file: VirtualFile?): PsiFileSystemItem? =
    if (project == null || file == null) null else items[project to file]
}
