package com.jetbrains.rdserver.unattendedHost.connection

import java.net.InetAddress

/** Where the host listens for a client that connects to it directly. */
data class DirectConnectionDetails(val address: Pair<InetAddress, Int>)
