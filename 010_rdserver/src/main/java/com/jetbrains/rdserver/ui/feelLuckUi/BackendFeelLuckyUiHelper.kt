package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** Names the user interaction that UI shown on the backend comes from, while that interaction runs. */
interface FeelLuckyUiMarker

/** Marks UI opened while a client's control models (a backend popup) are being handled. */
class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker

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

  /** Runs [action] under [marker] unless another interaction is running; then it runs unmarked. */
  fun <T> tryExecuteWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> T): T =
    if (currentMarker == null) executeWithUiInteractionMarker(marker, action) else action()

  /** Whether component popups may open now; they may while [allowComponentPopup] runs. */
  @Volatile var isComponentPopupAllowed = false
    private set

  fun <T> allowComponentPopup(action: () -> T): T {
    val previous = isComponentPopupAllowed
    isComponentPopupAllowed = true
    try {
      return action()
    }
    finally {
      isComponentPopupAllowed = previous
    }
  }

  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, BackendFeelLuckyUiHelper>()

    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = helpers.getOrPut(session) {
      BackendFeelLuckyUiHelper(session).also { Disposer.register(session) { helpers.remove(session) } }
    }
  }
}
