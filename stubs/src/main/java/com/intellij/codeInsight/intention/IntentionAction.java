// Stand-in for the IDE host: an intention action (an entry of the Alt+Enter menu).
package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public interface IntentionAction {
  String getText();

  default String getFamilyName() { return getText(); }

  default boolean isAvailable(Project project, Editor editor, PsiFile file) { return true; }

  void invoke(Project project, Editor editor, PsiFile file);
}
