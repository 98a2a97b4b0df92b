package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionsModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body that sends the action registry of the host to the given model.
internal class BackendActionsRegistrationHostMyListenerExtensionCreatedLambda(
  private val host: BackendActionsRegistrationHost,
  private val model: AsyncActionsModel
) {

  suspend operator fun invoke(scope:CoroutineScope) {
    host.sendActionRegistry(model)
  }
}
