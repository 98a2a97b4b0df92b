package com.intellij.platform.split.connection.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/** A UDP socket shared by the STUN/TURN clients: each listens to the packets of one remote address. */
interface IDatagramSocketWrapper {
  val localAddress: InetSocketAddress

  fun send(data: ByteArray, address: InetSocketAddress)

  fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit)
}
