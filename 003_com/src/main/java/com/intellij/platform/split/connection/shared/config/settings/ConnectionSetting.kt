package com.intellij.platform.split.connection.shared.config.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** A connection setting: its [current] value, [default] until changed. */
class ConnectionSetting<T>(val default: T) {
  @Volatile var current: T = default

  fun getValue(): T = current
}

val pingIntervalSetting: ConnectionSetting<Duration> = ConnectionSetting(5.seconds)

/** The largest size, in bytes, that a wire entry may reach before it is dropped. */
val maxAgeSetting: ConnectionSetting<Long> = ConnectionSetting(512L * 1024 * 1024)

/** How long a backend session waits for its client's channel. */
val channelWaitTimeoutSetting: ConnectionSetting<Duration> = ConnectionSetting(30.seconds)
