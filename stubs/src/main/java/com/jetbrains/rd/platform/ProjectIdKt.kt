// Stand-in for the IDE host: open projects by their protocol id.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId
import java.util.concurrent.ConcurrentHashMap

private val openProjects = ConcurrentHashMap<RdProjectId, Project>()

val Project.rdProjectId: RdProjectId
  @JvmName("rdProjectIdOf") get() = RdProjectId(name).also { openProjects[it] = this }

fun RdProjectId.toProject(): Project? = openProjects[this]

fun Project.getRdProjectId(): RdProjectId = rdProjectId
