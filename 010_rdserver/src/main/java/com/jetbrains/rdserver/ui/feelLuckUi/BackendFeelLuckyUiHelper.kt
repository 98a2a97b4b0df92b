package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import java.util.concurrent.ConcurrentHashMap

/** Names the user interaction that UI shown on the backend comes from, while that interaction runs. */
interface FeelLuckyUiMarker

/** Runs a client's interaction with the marker of what it is, so that UI it opens can be told apart. */
class BackendFeelLuckyUiHelper private constructor(val session: ClientAppSession) {
  @Volatile var currentMarker: FeelLuckyUiMarker? = null
    private set

  fun <T> executeWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> T): T {
    val previous = currentMarker
    currentMarker = marker
    try {
      return action()
    }
    finally {
      currentMarker = previous
    }
  }

  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, BackendFeelLuckyUiHelper>()

    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = helpers.getOrPut(session) { BackendFeelLuckyUiHelper(session) }
  }
}
