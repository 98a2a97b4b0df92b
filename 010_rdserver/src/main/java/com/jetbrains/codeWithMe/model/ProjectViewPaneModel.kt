package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.ConcurrentHashMap

/** One node of the project view as the client shows it. */
data class ProjectViewNodeModel(val presentation: String, val isLeaf: Boolean, val children: List<String>)

/** The project-view tree that the client shows: nodes by their presentation; [changed] fires the node that changed. */
class ProjectViewPaneModel {
  val nodes: MutableMap<String, ProjectViewNodeModel> = ConcurrentHashMap()
  val changed = Signal<String>()
}
