package com.jetbrains.thinclient.sshAgentProxy.state

import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the user answered in the agent request dialog. */
class AuthDialogState(
  val connectionParams: ConnectionParams = ConnectionParams(),
  var provideAccessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest,
)
