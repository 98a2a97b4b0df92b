package com.intellij.platform.split.connection.protocol.transport.info

import com.intellij.platform.split.connection.TransportType

/** What a connection runs over and which installation is on its other end. */
data class ConnectionInfo(private val transportType: TransportType, val remoteInstallId: String) {
  fun getTransportType(): TransportType = transportType
}
