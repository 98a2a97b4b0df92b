/*
 * Holds the client's agent-forwarding switch, the last dialog answer and the session's connection
 * parameters in one application service; changing the switch publishes the new value on the
 * application message bus.
 */
package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** Whether the client forwards agent requests, the user's last answer, and the parameters allowed for this session. */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = false
    set(value) {
      field = value
      // Published after the field is set, so listeners that read the setting see the new value.
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).onForwardingEnabledChange(value)
    }

  var lastDialogAuthState: AuthDialogState? = null

  var connectionParams: ConnectionParams? = null
    private set

  fun setCurrentSessionParams(params: ConnectionParams) {
    connectionParams = params
  }

  companion object {
    @JvmStatic fun getInstance(): SshAgentForwardingSettings = service()
  }
}
