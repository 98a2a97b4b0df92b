package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.platform.split.connection.settings.production.ConnectionSettings
import kotlin.time.Duration
import kotlin.time.DurationUnit

/** A duration as the widget keeps it between sessions. */
class ConnectionConfigDurationStateProperty(var value: Long = 0, var unit: DurationUnit = DurationUnit.MILLISECONDS) {
  constructor(duration: Duration) : this(duration.inWholeMilliseconds)
}

/** What the connection widget keeps: the added ping delays and the connection timings. */
class ConnectionConfigurationWidgetState(settings: ConnectionSettings = ConnectionSettings.current) {
  val delayPingDirect = ConnectionConfigDurationStateProperty()
  val delayPingUi = ConnectionConfigDurationStateProperty()
  val connectionIdleTimeout = ConnectionConfigDurationStateProperty(settings.connectionIdleTimeout)
  val pingsInterval = ConnectionConfigDurationStateProperty(settings.pingsInterval)
  val transportLifetimeTerminationDelay = ConnectionConfigDurationStateProperty(settings.transportLifetimeTerminationDelay)
}
