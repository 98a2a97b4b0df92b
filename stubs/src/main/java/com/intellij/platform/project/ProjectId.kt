// Stand-in for the IDE host: the id under which a project is known to the backend.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val serializedValue: String)

fun Project.projectId(): ProjectId = ProjectId(basePath ?: name)
