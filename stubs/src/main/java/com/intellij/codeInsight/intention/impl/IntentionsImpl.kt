// Stand-in for the IDE host: the Alt+Enter menu's cached intentions and the handler that runs the chosen one.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.actionSystem.ShortcutSet
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile
import javax.swing.Icon

/**
 * Holds the data of the Alt+Enter menu. getIcon gives null for every item, unlike the IDE, which
 * picks an icon for it, and chooseActionAndInvoke runs an available action directly.
 */
class IntentionActionWithTextCaching(val action: IntentionAction, val optionActions: List<IntentionAction> = emptyList(), val fixOffset: Int = -1) {
  val text: String get() = action.getText()

  companion object {
    private val shortcuts = java.util.concurrent.ConcurrentHashMap<IntentionAction, ShortcutSet>()
    @JvmStatic fun setShortcutSet(action: IntentionAction, set: ShortcutSet) { shortcuts[action] = set }
    @JvmStatic fun getShortcutSet(action: IntentionAction): ShortcutSet? = shortcuts[action]
  }
}

class CachedIntentions(
  val errorFixes: List<IntentionActionWithTextCaching> = emptyList(),
  val inspectionFixes: List<IntentionActionWithTextCaching> = emptyList(),
  val intentions: List<IntentionActionWithTextCaching> = emptyList(),
  val gutters: List<IntentionActionWithTextCaching> = emptyList(),
  val notifications: List<IntentionActionWithTextCaching> = emptyList(),
) {
  val allActions: List<IntentionActionWithTextCaching> get() = errorFixes + inspectionFixes + intentions + gutters + notifications
  fun getIcon(item: IntentionActionWithTextCaching): Icon? = null
}

object ShowIntentionActionsHandler {
  @JvmStatic fun chooseActionAndInvoke(file: PsiFile, editor: Editor?, action: IntentionAction, text: String): Boolean {
    if (!action.isAvailable(file.project, editor, file)) return false
    action.invoke(file.project, editor, file)
    return true
  }
}
