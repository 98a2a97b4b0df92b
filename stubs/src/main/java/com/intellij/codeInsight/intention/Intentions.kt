// Stand-in for the IDE host: intention actions (Alt+Enter) and the cached list the menu shows.
package com.intellij.codeInsight.intention

interface CustomizableIntentionAction : IntentionAction {
  val isShowIcon: Boolean
  val isSelectable: Boolean
  val isShowSubmenu: Boolean
  val tooltipText: String?
}

interface PriorityAction {
  enum class Priority { TOP, HIGH, NORMAL, LOW, BOTTOM }
  val priority: Priority
}

interface IntentionActionDelegate : IntentionAction {
  val delegate: IntentionAction

  companion object {
    @JvmStatic fun unwrap(action: IntentionAction): IntentionAction = if (action is IntentionActionDelegate) unwrap(action.delegate) else action
  }
}
