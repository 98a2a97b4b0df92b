/*
 * Holds a connector and target address so that the suspending run call connects to that address.
 */
package com.jetbrains.rdserver.session

import java.net.InetSocketAddress

private class AddressConnectLambda(private val connector: SessionConnector, private val address: InetSocketAddress) {
  suspend fun run() {
    connector.connect(address)
  }
}
