package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel

/** Ids of backend actions as the client knows them. */
object BackendActionIdProvider {
  fun getId(action: AnAction, session: ClientAppSession): String? = ActionManager.getInstance().getId(action)
}

/** Several groups that the client asked for under one id. */
class CompositeIdWrapperGroup(val id: String, val actions: List<AnAction>) : ActionGroup() {
  override fun getChildren(e: Any?): Array<AnAction> = actions.toTypedArray()
}

/** Answers the client's asynchronous action updates, unless the state they were asked against is out of date. */
class BackendAsyncActionHost(private val session: ClientAppSession, private val converter: BackendActionConverter = BackendActionConverter()) {
  class Answer(val presentations: List<ActionIdAndPresentationModel>, val children: List<GroupIdAndChildrenModel>, val inlineActions: List<GroupIdAndChildrenModel>)

  /** Updates [group] against [actualSet]; null when a validator refuses [requestSet]. */
  suspend fun update(actionId: String, group: ActionGroup, requestSet: ActionTimestampSet, actualSet: ActionTimestampSet): Answer? {
    val validators = BackendActionTimestampValidator.EP.extensionList.filterIsInstance<BackendActionTimestampValidator>()
    for (validator in validators) {
      val result = validator.validate(session, actionId, requestSet, actualSet)
      if (result != null && result != TimestampUpgradeResult.Accepted) {
        LOG.debug("update of $actionId refused: $result")
        return null
      }
    }
    val updateSession = SuspendingUpdateSession()
    updateSession.update(group)
    val (presentations, children, inline) = dumpUpdateSessionCaches(updateSession, session, converter, BackendActionConverter.Options(), group)
    return Answer(presentations, children, inline)
  }
}
