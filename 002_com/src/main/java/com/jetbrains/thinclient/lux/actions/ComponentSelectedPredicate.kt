/*
 * Reports whether the inspector dialog has a component selected, and re-notifies listeners with
 * that state on every selection change.
 */
package com.jetbrains.thinclient.lux.actions

import com.intellij.ui.layout.ComponentPredicate

class ComponentSelectedPredicate(private val dialog: LuxInspectorDialog) : ComponentPredicate() {
  override fun invoke(): Boolean = dialog.selectedComponent.get() != null

  override fun addListener(listener: (Boolean) -> Unit) {
    dialog.selectedComponent.afterChange { listener(invoke()) }
  }
}
