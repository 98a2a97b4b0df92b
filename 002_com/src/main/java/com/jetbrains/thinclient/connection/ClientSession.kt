package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager

/** A client's run against one host: the link it follows, the project it shows, and its session once connected. */
class ClientSession(val settings: ConnectionSettings, private val project: Project) {
  @Volatile var session: ClientSession2? = null

  /** Closes the project once the connection has ended. */
  fun close() {
    ProjectManager.getInstance().closeAndDispose(project)
  }
}
