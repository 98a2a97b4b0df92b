/*
 * Holds the reactive state behind one row of the port-forwarding tab. Each column is a Property
 * seeded from the ForwardedPort when the row is made. The three subclasses add nothing and only
 * mark the row's kind, which ForwardPortUiDataFactory picks. updateStateDependentData pushes a new
 * socket state into the status column.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** The status column of a forwarded port: its icon and the state of its socket. */
class ForwardedPortStatus {
  /**
   * Both the icon and the state start as null until something sets them.
   */
  val icon = Property<Icon?>(null)
  val state = Property<ServerSocketPortState?>(null)
}

/** A row of the port-forwarding tab, alive for [lifetime]. */
sealed class ForwardedPortUiData(val lifetime: Lifetime, port: ForwardedPort) {
  val forwardedPortProperty = Property<ForwardedPort?>(port)
  /**
   * A port without a name shows an empty string.
   */
  val nameProperty = Property(port.name ?: "")
  val descriptionProperty = Property("")
  val tooltipProperty = Property<String?>(null)
  val statusProperty = ForwardedPortStatus()
  val isReadOnlyProperty = Property(false)
  /**
   * The target port as text, so 8080 shows as "8080".
   */
  val remotePortValueProperty = Property(port.targetPortNumber.toString())
  /**
   * Empty when the port has no counterpart number.
   */
  val localPortValueProperty = Property(port.counterpartPortNumber?.toString() ?: "")

  val name: String get() = nameProperty.value

  /**
   * Sets the socket state only; the icon is left as it is.
   */
  fun updateStateDependentData(state: ServerSocketPortState) {
    statusProperty.state.set(state)
  }
}

class ForwardedDirectPortUiData(lifetime: Lifetime, port: ForwardedPort) : ForwardedPortUiData(lifetime, port)

class ForwardedReversePortUiData(lifetime: Lifetime, port: ForwardedPort) : ForwardedPortUiData(lifetime, port)

class ForwardedExposedPortUiData(lifetime: Lifetime, port: ForwardedPort) : ForwardedPortUiData(lifetime, port)
