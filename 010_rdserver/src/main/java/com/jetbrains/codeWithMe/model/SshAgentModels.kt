package com.jetbrains.codeWithMe.model

/** The local process that asked the forwarded SSH agent, as far as it is known. */
data class SshRequesterProcessInfo(val pid: Long?, val command: String?, val executable: String? = null, val processTree: String? = null) {
  val fullCommandLine: String? get() = command
}

class RequestIdentitiesArg(val requesterProcessInfo: SshRequesterProcessInfo?) {
  val requesterProcess: SshRequesterProcessInfo get() = requesterProcessInfo ?: SshRequesterProcessInfo(null, null)
}

/** A key the client's agent holds: its public blob and its comment. */
class SshKeyIdentity(val keyBlob: ByteArray, val comment: ByteArray) {
  operator fun component1() = keyBlob
  operator fun component2() = comment
}

class SignRequestArg(val keyBlob: ByteArray, val data: ByteArray, val flags: UInt, val requesterProcessInfo: SshRequesterProcessInfo?) {
  val requesterProcess: SshRequesterProcessInfo get() = requesterProcessInfo ?: SshRequesterProcessInfo(null, null)
}

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()
