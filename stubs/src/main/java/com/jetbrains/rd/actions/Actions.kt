// Stand-in for the IDE host: ids for actions that have none, and the presentation model of an action.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.ActionPresentationModel
import java.util.IdentityHashMap

class DynamicActionsIdHolder {
  private val ids = IdentityHashMap<AnAction, String>()

  @Synchronized fun getOrCreateId(action: AnAction): String = ids.getOrPut(action) { "dynamic-${ids.size}" }
}

fun toModel(presentation: Presentation, action: AnAction) =
  ActionPresentationModel(presentation.text, presentation.description, presentation.isEnabled, presentation.isVisible, action is ActionGroup)
