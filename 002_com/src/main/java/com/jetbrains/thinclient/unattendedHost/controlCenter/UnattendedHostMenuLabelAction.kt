package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.util.Key

/** The host label of the main toolbar; its presentation carries the host's status under [STATUS_KEY]. */
class UnattendedHostMenuLabelAction : AnAction() {
  companion object {
    @JvmField val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
