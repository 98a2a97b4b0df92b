package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body that fires the collected registration models on the actions model.
internal class BackendActionsRegistrationHostSendActionRegistryLambda(
  private val actionsModel: AsyncActionsModel,
  private val models: List<ActionRegistrationModel>
) {

  suspend operator fun invoke(scope:CoroutineScope) {
    actionsModel.registerActions.fire(models)
  }
}
