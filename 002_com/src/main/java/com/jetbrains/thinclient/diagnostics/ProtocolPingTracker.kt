package com.jetbrains.thinclient.diagnostics

import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The last round-trip times to the host (directly and through its UI thread), in milliseconds; none while disconnected. */
class ProtocolPingTracker(lifetime: Lifetime, private val model: CodeWithMeDiagnosticsModel, connected: IPropertyView<Boolean>) {
  val pingDirect: Property<Long?> = Property(null)
  val pingUiThread: Property<Long?> = Property(null)

  init {
    connected.advise(lifetime) { isConnected ->
      if (!isConnected) {
        pingDirect.set(null)
        pingUiThread.set(null)
      }
    }
  }
}
