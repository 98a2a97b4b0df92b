// Stand-in for the IDE host: the preview of what an intention would change; an intention that offers none has an empty preview.
package com.intellij.codeInsight.intention.impl.preview

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

sealed class IntentionPreviewInfo {
  object Empty : IntentionPreviewInfo()
  data class Html(val html: String) : IntentionPreviewInfo()
}

/** An intention that can describe its change. */
interface IntentionPreviewProvider {
  fun generatePreview(project: Project, editor: Editor, file: PsiFile): IntentionPreviewInfo
}

class IntentionPreviewComputable(private val project: Project, private val action: IntentionAction, private val file: PsiFile, private val editor: Editor, private val fixOffset: Int) {
  fun call(): IntentionPreviewInfo = (action as? IntentionPreviewProvider)?.generatePreview(project, editor, file) ?: IntentionPreviewInfo.Empty
}
