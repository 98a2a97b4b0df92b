package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.h.h.H.H

/** The client's side of host-rendered panels: what all of them share. */
class LuxClientService {
  /** The transport's message statistics, when the connection gathers them. */
  var wireStats: H? = null

  companion object {
    fun getInstance(): LuxClientService = service<LuxClientService>()
  }
}
