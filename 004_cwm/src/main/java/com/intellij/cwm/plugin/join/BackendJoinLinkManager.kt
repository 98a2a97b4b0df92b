package com.intellij.cwm.plugin.join

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.delay

/** The join link a project's session was opened with: its session id and data. */
class BackendJoinLinkManager {
  @Volatile
  var currentSessionId: String? = null

  @Volatile
  var joinLinkData: Any? = null

  companion object {
    @JvmStatic
    fun getInstance(project: Project): BackendJoinLinkManager = project.service()
  }
}

/** Runs [action] up to [attempts] times, waiting longer by [factor] after each failure; the last failure is thrown. */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, action: suspend () -> T): T {
  var delayMillis = 100.0
  repeat(attempts - 1) {
    try {
      return action()
    }
    catch (e: Exception) {
      delay(delayMillis.toLong())
      delayMillis *= factor
    }
  }
  return action()
}
