package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import kotlinx.coroutines.launch

/** Hands [action] to the backend of [pane]'s model, in the background of the pane's lifetime. */
internal fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  pane.binding.lifetime.coroutineScope.launch { pane.binding.model.dndAction.fire(action) }
}
