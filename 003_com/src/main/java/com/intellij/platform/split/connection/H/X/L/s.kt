package com.intellij.platform.split.connection.H.X.L

import com.intellij.platform.split.connection.shared.config.settings.ConnectionSetting
import com.intellij.platform.split.connection.shared.config.settings.channelWaitTimeoutSetting
import kotlin.time.Duration

/** The connection settings of a backend session. */
object s {
  /** How long a session waits for its client's channel. */
  fun x(): ConnectionSetting<Duration> = channelWaitTimeoutSetting
}
