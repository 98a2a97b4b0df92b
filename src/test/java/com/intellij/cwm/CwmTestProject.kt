package com.intellij.cwm

import com.intellij.openapi.project.Project

/** A project as the host example opens it. */
class CwmTestProject(override val name: String = "cwm-test") : Project {
  override val basePath: String? = null
}
