package com.jetbrains.rdserver.ports

import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

/** The port the host listens on for clients. */
sealed class Port {
  abstract fun bind(address: InetAddress): ServerSocket
}

/** Exactly this port (0: one the system picks). */
class FixedPort(val port: Int) : Port() {
  override fun bind(address: InetAddress) = ServerSocket(port, 50, address)

  override fun toString() = port.toString()
}

/** The first free port of a range. */
class PortRange(val first: Int, val last: Int) : Port() {
  override fun bind(address: InetAddress): ServerSocket {
    for (port in first..last) {
      try {
        return ServerSocket(port, 50, address)
      }
      catch (_: IOException) {
      }
    }
    throw IOException("no free port in $first..$last on $address")
  }

  override fun toString() = "$first..$last"
}
