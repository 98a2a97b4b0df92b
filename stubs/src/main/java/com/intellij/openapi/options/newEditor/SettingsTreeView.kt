// Stand-in for the IDE host: the settings tree; a page belongs to no project here unless one is given.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project

object SettingsTreeView {
  @JvmStatic fun prepareProject(project: Project?, configurable: Configurable?): Project? = project
}
