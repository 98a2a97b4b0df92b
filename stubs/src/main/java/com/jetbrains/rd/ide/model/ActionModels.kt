// Stand-in for the IDE host: the protocol models of actions that the backend sends to the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

data class ActionRegistrationModel(val id: String, val text: String?, val description: String?, val isGroup: Boolean)

class AsyncActionsModel {
  val registerActions = Signal<List<ActionRegistrationModel>>()
}

data class ActionTimestampSetModel(val sequence: Long, val timestamps: List<Any>)

data class RdFileEditorId(val id: Int)

data class StatusBarTimestampModel(val fileEditorId: RdFileEditorId?)

data class ActionPresentationModel(val text: String?, val description: String?, val enabled: Boolean, val visible: Boolean, val isGroup: Boolean)

data class ActionIdAndPresentationModel(val id: String, val presentation: ActionPresentationModel)

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)

data class IconModel(val width: Int, val height: Int, val description: String)

data class RdRichText(val text: String)
