package com.jetbrains.codeWithMe.model

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.ConcurrentHashMap

/** One node of the project view as the client shows it. */
data class ProjectViewNodeModel(val presentation: String, val isLeaf: Boolean, val children: List<String>, val dndTargetType: RdDndTargetType = RdDndTargetType.Default)

/**
 * The project-view tree that the client shows: nodes by their presentation; [changed] fires the node that changed.
 * The pane's id, title, weight, icon and context menu; [dndAction] carries the client's drag-and-drop requests to the backend,
 * which names nodes by their [id]s.
 */
class ProjectViewPaneModel {
  val nodes: MutableMap<String, ProjectViewNodeModel> = ConcurrentHashMap()
  val changed = Signal<String>()
  var id = ""
  var name = ""
  var weight = 0
  var icon: IconModel? = null
  var popupActionGroup: ActionGroup = DefaultActionGroup()
  var dndEnabled = false
  val dndAction = Signal<AbstractRdProjectViewDndAction>()
  private val keys = ArrayList<String>()

  @Synchronized fun id(key: String): Int = keys.indexOf(key).takeIf { it >= 0 } ?: keys.size.also { keys.add(key) }
  @Synchronized fun key(id: Int): String? = keys.getOrNull(id)
}
