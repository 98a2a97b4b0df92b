package com.intellij.platform.split.connection.shared.config.options

import com.intellij.platform.split.connection.shared.config.settings.ConnectionSetting
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object ConnectionSettings {
  private val softCancellationTimeout = ConnectionSetting(2.seconds)

  /** How long a connection's work may take to end after its lifetime is terminated. */
  fun softCancellationTimeout(): ConnectionSetting<Duration> = softCancellationTimeout
}
