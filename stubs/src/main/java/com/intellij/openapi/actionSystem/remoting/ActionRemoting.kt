// Stand-in for the IDE host: where an action runs in remote development, and its id for merging.
package com.intellij.openapi.actionSystem.remoting

enum class ActionRemoteBehavior { FrontendOnly, BackendOnly, FrontendThenBackend, Duplicated }

interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior?
}

interface ActionWithMergeId {
  val mergeId: String
}
