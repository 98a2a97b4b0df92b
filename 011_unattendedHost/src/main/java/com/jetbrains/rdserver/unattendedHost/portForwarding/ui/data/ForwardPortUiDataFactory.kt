/*
 * Picks which row class stands for a forwarded port in the port-forwarding tab, from the port's
 * configuration.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime

object ForwardPortUiDataFactory {
  /** The tab's row for [port], of the kind its configuration gives. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData = when {
    // The per-client reversed check comes first, so a configuration that passes both checks gets a
    // reverse row.
    isPerClientReversedForwardedPort(port.configuration) -> ForwardedReversePortUiData(lifetime, port)
    // Anything neither reversed nor exposed is shown as a direct row.
    isExposedPort(port.configuration) -> ForwardedExposedPortUiData(lifetime, port)
    else -> ForwardedDirectPortUiData(lifetime, port)
  }
}
