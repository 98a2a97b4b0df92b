/*
 * Builds the client's action registry from the backend ActionManager. sendActionRegistry lists the
 * registered action ids and converts each found action through BackendActionConverter. It then
 * puts a change listener on each template presentation and hands the models to a send step on the
 * host's scope. bind runs this work in a coroutine on that scope.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Turns backend actions into the registration models the client shows. */
class BackendActionConverter(private val actionManager: ActionManager = ActionManager.getInstance()) {
  class Options(val includeGroups: Boolean = true)

  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    /**
     * Groups are dropped only when the options exclude them, and the default Options include them.
     */
    if (action is ActionGroup && !options.includeGroups) return null
    /**
     * An action that has no id in the action manager gets no model, so the registry leaves it out.
     */
    val id = actionManager.getId(action) ?: return null
    val presentation = action.templatePresentation
    return ActionRegistrationModel(id, presentation.text, presentation.description, action is ActionGroup)
  }
}

/** Sends the backend's action registry to a client and keeps it up to date when an action changes. */
class BackendActionsRegistrationHost(private val scope: CoroutineScope, private val actionManager: ActionManager = ActionManager.getInstance()) {
  val converter = BackendActionConverter(actionManager)
  private val options = BackendActionConverter.Options()

  /** Starts sending the registry to the client's [model]. */
  fun bind(model: AsyncActionsModel) = scope.launch { BackendActionsRegistrationHostMyListenerExtensionCreatedLambda(this@BackendActionsRegistrationHost, model)(this) }

  suspend fun sendActionRegistry(model: AsyncActionsModel) {
    // The empty prefix matches every id. Ids whose action cannot be found are skipped.
    val actions = actionManager.getActionIdList("").mapNotNull { actionManager.getAction(it) }
    val models = actions.mapNotNull { converter.createModel(it, options) }
    for (action in actions) {
      // Listeners are attached to every found action, including those for which createModel
      // returned null.
      action.templatePresentation.addPropertyChangeListener(BackendActionsRegistrationHostChangeListener(this, action, options, model))
    }
    BackendActionsRegistrationHostSendActionRegistryLambda(model, models)(scope)
  }
}
