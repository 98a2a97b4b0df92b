/*
 * Reads the project's guest sessions from the client sessions manager.
 */
package com.intellij.cwm.guest.session

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** Counts the guests connected to a project. */
class GuestCountService(private val project: Project) {
  /**
   * Zero when no guest is connected.
   */
  fun getGuestCount(): Int = ClientSessionsManager.getProjectSessions(project, ClientKind.GUEST).size
}
