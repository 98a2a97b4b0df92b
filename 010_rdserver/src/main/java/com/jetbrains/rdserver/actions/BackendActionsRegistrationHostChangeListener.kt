/*
 * Keeps the client's copy of one action up to date by rebuilding and resending that action's
 * registration model whenever the action reports a property change.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.AsyncActionsModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

// Re-registers the action whenever one of its properties changes.
class BackendActionsRegistrationHostChangeListener internal constructor(
  private val host: BackendActionsRegistrationHost,
  private val action: AnAction,
  private val options: BackendActionConverter.Options,
  private val actionsModel: AsyncActionsModel
) : PropertyChangeListener {

  override fun propertyChange(evt: PropertyChangeEvent) {
    // The model is rebuilt from scratch on every event, whichever property changed; when the
    // converter returns null, nothing is sent.
    host.converter.createModel(action, options)?.let {
      // registerActions takes a list, so the single model is wrapped in a one-element list.
      actionsModel.registerActions.fire(arrayListOf(it))
    }
  }
}
