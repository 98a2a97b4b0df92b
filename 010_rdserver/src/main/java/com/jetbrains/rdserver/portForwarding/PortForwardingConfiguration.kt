package com.jetbrains.rdserver.portForwarding

object PortForwardingConfiguration {
  /** Port numbers that may be forwarded. */
  val validPortsRange: IntRange = 1..65535
}
