package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.flow.StateFlow

/** A client's run against one host: the link it follows, the project it shows, and its session once connected. */
class ClientSession(val settingsFlow: StateFlow<ConnectionSettings>, private val project: Project) {
  val settings: ConnectionSettings get() = settingsFlow.value

  @Volatile var session: ClientSession2? = null

  /** Closes the project once the connection has ended. */
  fun close() {
    ProjectManager.getInstance().closeAndDispose(project)
  }
}
