package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic

/** Told when agent forwarding is switched on or off. */
interface SshAgentForwardingSettingsListener {
  fun onForwardingEnabledChange(isEnabled: Boolean)

  companion object {
    @JvmField val TOPIC: Topic<SshAgentForwardingSettingsListener> =
      Topic("SSH agent forwarding settings", SshAgentForwardingSettingsListener::class.java)
  }
}
