package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service

/** The backend's windows shown to clients through lux. */
class LuxHostService {
  /** Whether the welcome frame waits until a client can be shown it, instead of opening on the host. */
  @Volatile var isWelcomeFrameShowingPostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFrameShowingPostponed = true
  }

  companion object {
    @JvmStatic fun getInstance(): LuxHostService = service<LuxHostService>()
  }
}
