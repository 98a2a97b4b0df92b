package com.jetbrains.rdserver.build

import com.intellij.build.events.BuildEvent
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.util.reactive.Signal

/** Sends the build events of a project to the client's build tool window. */
class BuildHost(private val project: Project) {
  val events = Signal<BuildEventModel>()

  fun onEvent(buildId: Any, event: BuildEvent) {
    events.fire(event.toProtocolModel(project, buildId))
  }
}
