package com.jetbrains.thinclient.sshAgentProxy

/** What answers a forwarded agent request: the local SSH agent, or a key file the user names. */
enum class ForwardingType {
  LocalAgent,
  SpecifiedKey,
}
