// Stand-in for the IDE host: the program structure interface, as far as files and folders go.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface PsiElement {
  val project: Project
  val containingFile: PsiFile?
}

interface PsiFileSystemItem : PsiElement {
  val virtualFile: VirtualFile
}

interface PsiDirectory : PsiFileSystemItem

interface PsiFile : PsiFileSystemItem {
  val containingDirectory: PsiDirectory?
}
