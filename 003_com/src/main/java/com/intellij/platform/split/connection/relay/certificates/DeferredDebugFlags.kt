package com.intellij.platform.split.connection.relay.certificates

import java.security.cert.X509Certificate
import com.intellij.platform.split.connection.relay.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Starts a deferred job in this scope, computes the debug flags for [chain] and returns both.
 * The deferred job is cancelled once the computation has finished, whether it succeeded or not.
 */
private suspend fun CoroutineScope.debugFlagsWithDeferred(
  owner: CertificateVerifier,
  chain: List<X509Certificate>,
): Pair<DebugFlags, Deferred<DebugFlags?>> {
  val deferredDebugFlags = async { owner.debugFlagsFactory(owner, chain) }
  val debugFlags = try {
    owner.debugFlagsFactory(owner, chain)
  }
  finally {
    deferredDebugFlags.cancel()
  }
  return debugFlags to deferredDebugFlags
}
