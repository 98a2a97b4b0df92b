package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection

/** Data that a client's action update carries to the backend. */
object BackendDataKeys {
  val PROJECT_SESSION: DataKey<ClientProjectSession> = DataKey.create("backend.projectSession")
  val PROJECT_VIEW_SELECTION: DataKey<BackendProjectViewSelection> = DataKey.create("backend.projectViewSelection")
}

/** Adds backend data for an action from what the client's update carries. */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    val EP = ExtensionPointName<BackendActionDataProvider>("com.jetbrains.rdserver.backendActionDataProvider")
  }
}
