package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.StatusLabel

/** A new status for the host label: how it stands and what to say (nothing hides the status). */
data class StatusLabelUpdate(val kind: StatusLabel.Kind, val message: String?)
