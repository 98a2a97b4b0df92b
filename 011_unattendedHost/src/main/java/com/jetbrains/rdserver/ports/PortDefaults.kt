package com.jetbrains.rdserver.ports

object PortDefaults {
  /** Where an unattended host listens unless its command line names a port. */
  val DEFAULT: Port = PortRange(6100, 6109)
}
