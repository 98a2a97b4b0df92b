package com.intellij.cwm.plugin.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** What a guest may do in a shared project. */
enum class CwmPermission { READ_ONLY, EDIT_FILES, FULL_ACCESS }

class ClientPermissionModel(val permission: CwmPermission)

/** The permissions of each client of a project; a client starts with read-only access. */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<String, ClientPermissionModel>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    models.getOrPut(session.clientId.value) { ClientPermissionModel(CwmPermission.READ_ONLY) }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}

/** The permission as the usage statistics record it. */
fun ClientPermissionModel.toStatisticsData(): String = permission.name.lowercase()
