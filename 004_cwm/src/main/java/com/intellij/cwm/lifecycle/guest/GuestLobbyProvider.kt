/*
 * Gives each project one lobby object, created together with its provider.
 */
package com.intellij.cwm.lifecycle.guest

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connection.ConnectionManager

/** The lobby through which a project's guests connect. */
class GuestLobbyProvider {
  /**
   * A new ConnectionManager for each provider instance.
   */
  private val lobby = ConnectionManager()

  /**
   * Typed as Any, so callers must cast.
   */
  fun getLobby(): Any = lobby

  companion object {
    @JvmStatic
    fun getInstance(project: Project): GuestLobbyProvider = project.service()
  }
}
