// Stand-in for the IDE host: a page asks the settings dialog to check it again.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.util.messages.Topic

fun interface ExternalUpdateRequest {
  fun requestUpdate(configurable: Configurable)

  companion object {
    @JvmField val TOPIC: Topic<ExternalUpdateRequest> = Topic("ExternalUpdateRequest", ExternalUpdateRequest::class.java)
  }
}
