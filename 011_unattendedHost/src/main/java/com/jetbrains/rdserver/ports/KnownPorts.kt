/*
 * Gives the port an unattended host listens on by default.
 */
package com.jetbrains.rdserver.ports

object KnownPorts {
  val UNATTENDED_HOST: Port get() = PortDefaults.DEFAULT
}
