// Stand-in for the IDE host: the PSI file shown in an editor; editors are registered with their file here.
package com.intellij.psi.util

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.ConcurrentHashMap

object PsiUtilBase {
  private val files = ConcurrentHashMap<Editor, PsiFile>()

  @JvmStatic fun register(editor: Editor, file: PsiFile) { files[editor] = file }
  @JvmStatic fun getPsiFileInEditor(editor: Editor, project: Project): PsiFile? = files[editor]?.takeIf { it.project == project }
}
