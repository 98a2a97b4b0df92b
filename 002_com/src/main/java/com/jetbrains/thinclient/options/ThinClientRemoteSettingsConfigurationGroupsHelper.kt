/*
 * Keeps one helper per client session and finds settings pages by id across the settings dialog's
 * groups.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** Finds the settings pages of the client's settings dialog by id. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  /**
   * Goes through each group's configurables in order and returns the first searchable one with the
   * id; pages that are not searchable never match, and null means nothing matched.
   */
  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    ShowSettingsUtilImpl.getConfigurableGroups(project, true).asSequence()
      .flatMap { it.configurables.asSequence() }
      .firstOrNull { (it as? SearchableConfigurable)?.id == id }

  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      helpers.getOrPut(session) {
        // The removal is registered only when a helper is first made, so the map entry lasts as
        // long as the session.
        ThinClientRemoteSettingsConfigurationGroupsHelper().also { Disposer.register(session) { helpers.remove(session) } }
      }
  }
}
