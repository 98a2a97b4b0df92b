/*
 * Holds a single TransportInfo in a read-only public property and adds no behaviour.
 */
package com.intellij.platform.split.connection.relay.certificates

import com.intellij.platform.split.connection.handshake.TransportInfo

public class TransportWrapper(public val info: TransportInfo)
