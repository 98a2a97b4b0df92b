package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

object ForwardedPortUtil {
  /** The port on which the host itself listens for its clients: not one a user forwards. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean =
    UnattendedModeManagerImpl.getInstance().serverSocket?.localPort == port.targetPortNumber
}
