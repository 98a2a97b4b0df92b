// Stand-in for the IDE host: opens projects from their folders and keeps the open ones.
package com.intellij.openapi.project

import com.intellij.openapi.util.UserDataHolderBase
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

class ProjectManager {
  class OpenedProject(override val name: String, override val basePath: String?) : UserDataHolderBase(), Project

  val defaultProject: Project = OpenedProject("Default", null)

  val openProjects: MutableList<OpenedProject> = CopyOnWriteArrayList()

  fun loadAndOpenProject(path: String): OpenedProject {
    val dir = Path.of(path).toAbsolutePath().normalize()
    require(Files.isDirectory(dir)) { "not a project folder: $dir" }
    return openProjects.firstOrNull { it.basePath == dir.toString() }
           ?: OpenedProject(dir.fileName.toString(), dir.toString()).also { openProjects.add(it) }
  }

  /** Closes [project]; false if it was not open. */
  fun closeAndDispose(project: Project): Boolean = openProjects.remove(project)

  companion object {
    private val instance = ProjectManager()
    @JvmStatic fun getInstance(): ProjectManager = instance
  }
}
