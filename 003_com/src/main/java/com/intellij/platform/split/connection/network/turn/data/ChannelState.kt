package com.intellij.platform.split.connection.network.turn.data

import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference

enum class ChannelState { PENDING, ACTIVE }

/** A channel bound on the TURN server to [peerAddress]; a binding lasts ten minutes unless refreshed. */
class ChannelInfo(val channelNumber: Char, val peerAddress: InetSocketAddress) {
  val state: AtomicReference<ChannelState> = AtomicReference(ChannelState.PENDING)

  @Volatile private var boundAt: Long = 0

  fun updateChannelLifetimeFromNow() {
    boundAt = System.currentTimeMillis()
  }

  /** An active binding is refreshed once half of its lifetime has passed. */
  val isRefreshRequired: Boolean
    get() = state.get() == ChannelState.ACTIVE && System.currentTimeMillis() - boundAt >= CHANNEL_LIFETIME_MS / 2

  companion object {
    const val CHANNEL_LIFETIME_MS: Long = 10 * 60 * 1000
  }
}
