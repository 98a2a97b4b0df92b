// Stand-in for the IDE host: the platform's SSH agent protocol commands and the connection to an agent.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity

/** Message numbers of the SSH agent protocol (draft-miller-ssh-agent). */
enum class SSH_AGENT_COMMAND(val value: Byte) {
  SSH_AGENT_FAILURE(5),
  SSH_AGENTC_REQUEST_IDENTITIES(11),
  SSH_AGENT_IDENTITIES_ANSWER(12),
  SSH_AGENTC_SIGN_REQUEST(13),
  SSH_AGENT_SIGN_RESPONSE(14),
  SSH_AGENTC_EXTENSION(27),
}

interface SshAgentConnection {
  fun requestIdentities(arg: RequestIdentitiesArg): List<SshKeyIdentity>
  fun sign(arg: SignRequestArg): SignRequestResult
}
