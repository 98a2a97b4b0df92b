/*
 * Adapts a jsch agent proxy to the host's agent-connection interface by turning identities and
 * signatures into the shared model's types.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Answers the host's agent requests with a local agent, reached through [proxy]. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  /**
   * Each identity maps one to one, in the proxy's order.
   */
  override fun requestIdentities(arg: RequestIdentitiesArg): List<SshKeyIdentity> =
    proxy.identities.map { SshKeyIdentity(it.blob, it.comment) }

  /**
   * A null signature from the proxy is returned as a failure result instead of being thrown or
   * passed on.
   */
  override fun sign(arg: SignRequestArg): SignRequestResult =
    proxy.sign(arg.keyBlob, arg.data)?.let { SuccessSignRequestResult(it) } ?: FailureSignRequestResult()
}
