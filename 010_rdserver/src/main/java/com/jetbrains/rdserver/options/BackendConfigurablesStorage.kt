/*
 * Gathers the settings pages from the application settings extension point, plus the project one
 * when a project is given, and indexes them by id. A page's id is its searchable id, else its
 * class name. Its info also records whether the page provides a top component.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo

/** The settings pages registered with the IDE (application-wide, and the project's when there is one), by id. */
internal class BackendConfigurablesStorage(project: Project?) {
  val configurables: List<Configurable> =
    APPLICATION_CONFIGURABLES.extensionList + (if (project != null) PROJECT_CONFIGURABLES.extensionList else emptyList())

  /**
   * associateBy keeps the last page for a repeated id, so an earlier page with the same id cannot
   * be found by getConfigurable.
   */
  private val byId: Map<String, Configurable> = configurables.associateBy { it.configurableId() }

  val configurablesInfos: List<ConfigurableInfo> = configurables.map {
    ConfigurableInfo(it.configurableId(), it.displayName, null, it is Configurable.TopComponentProvider)
  }

  val groupInfos: List<ConfigurableGroupInfo> = emptyList()

  fun getConfigurable(id: String): Configurable? = byId[id]

  companion object {
    val APPLICATION_CONFIGURABLES = ExtensionPointName<Configurable>("com.intellij.applicationConfigurable")
    val PROJECT_CONFIGURABLES = ExtensionPointName<Configurable>("com.intellij.projectConfigurable")

    private fun Configurable.configurableId() = (this as? SearchableConfigurable)?.id ?: javaClass.name
  }
}

internal fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? =
  (this as? Configurable.TopComponentProvider)?.takeIf { it.isAvailable }
