package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** The fingerprints of the sessions a host has served. */
data class HostFingerprints(val fingerprints: List<String>)

/** Diagnostics a client asks its host for. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints = RdCall<Unit, HostFingerprints>()
}

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
