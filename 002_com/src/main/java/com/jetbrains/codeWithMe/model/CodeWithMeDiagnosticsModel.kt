/*
 * A protocol model with one call that asks the host for fingerprint data.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** Diagnostics a client asks its host for. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints = RdCall<Unit, FingerprintsData>()
}

/**
 * Each protocol makes this model on first access and reuses it on later reads.
 */
val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
