package com.intellij.platform.split.connection.settings.production

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The connection timings in force; the internal connection widget changes them. */
class ConnectionSettings {
  @Volatile var connectionIdleTimeout: Duration = 30.seconds
  @Volatile var pingsInterval: Duration = 5.seconds
  @Volatile var transportLifetimeTerminationDelay: Duration = 10.seconds

  companion object {
    val current: ConnectionSettings = ConnectionSettings()
  }
}
