package com.jetbrains.thinclient.connection.settings

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How a client reconnects: the pause between attempts. */
class ReconnectSettings {
  val retryDelay: Property<Duration> = Property(5.seconds)

  companion object {
    val instance: ReconnectSettings = ReconnectSettings()
  }
}
