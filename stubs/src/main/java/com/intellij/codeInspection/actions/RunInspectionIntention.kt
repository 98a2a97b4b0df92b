// Stand-in for the IDE host: the intention that runs an inspection over a scope.
package com.intellij.codeInspection.actions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

open class RunInspectionIntention(private val shortName: String) : IntentionAction {
  override fun getText(): String = "Run inspection '$shortName'"
  override fun invoke(project: Project, editor: Editor?, file: PsiFile?) {}
}
