package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

/** The host's SSH agent asks the client's agent through this model; [enabled] says whether the client forwards. */
class SshAgentProxyModel {
  val enabled = Property(false)
  val requestIdentities = RdCall<RequestIdentitiesArg, List<SshKeyIdentity>>()
  val signRequest = RdCall<SignRequestArg, SignRequestResult>()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class.java) { SshAgentProxyModel() }
