// Stand-in for the IDE host: the action manager that runs an action with its before/after callbacks.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

class AnActionResult(val isPerformed: Boolean)

class ActionManagerEx : ActionManager() {
  /** Runs [performRunnable] for [action] unless the event's presentation is disabled. */
  fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable): AnActionResult {
    if (!event.presentation.isEnabled) return AnActionResult(false)
    performRunnable.run()
    return AnActionResult(true)
  }
}
