/*
 * Logs each undoable step recorded for a project at trace level, with the project name, the step
 * name and the affected documents; it changes nothing.
 */
package com.jetbrains.rdserver.undo

import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

/** Traces the undoable steps recorded on the backend. */
internal class BackendUndoSpy(private val project: Project) : UndoSpy {
  override fun undoableActionAdded(name: String, affected: List<DocumentReference>) {
    LOG.trace("${project.name}: undoable step '$name' on $affected")
  }

  private companion object {
    private val LOG = Logger.getInstance(BackendUndoSpy::class.java)
  }
}
