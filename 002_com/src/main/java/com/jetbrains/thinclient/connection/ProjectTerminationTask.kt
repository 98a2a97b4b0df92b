/*
 * Termination-aware task for one project, whose message is messagePrefix followed by the project's
 * name.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.jetbrains.thinclient.connection.termination.TerminationAware

class ProjectTerminationTask(private val project: Project) : TerminationAware {
  private val messagePrefix = ""
  override suspend fun runAfterTermination() {
  }

  /**
   * Reads project.name on each call, not once at construction.
   */
  override fun getMessage(): String {
    return messagePrefix + project.name
  }
}
