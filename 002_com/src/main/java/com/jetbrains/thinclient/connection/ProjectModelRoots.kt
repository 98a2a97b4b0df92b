/*
 * Maps each open project to its protocol; register replaces any earlier entry for the same
 * project.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.ConcurrentHashMap

/** The protocol that carries each open project's models. */
object ProjectModelRoots {
  private val roots = ConcurrentHashMap<Project, IProtocol>()

  fun register(project: Project, protocol: IProtocol) {
    roots[project] = protocol
  }

  /**
   * A project that was never registered makes this throw IllegalStateException.
   */
  fun getModelRoot(project: Project): IProtocol = roots[project] ?: error("no protocol for project ${project.name}")
}
