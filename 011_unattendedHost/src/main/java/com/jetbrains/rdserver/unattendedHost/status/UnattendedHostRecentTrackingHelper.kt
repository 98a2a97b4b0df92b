package com.jetbrains.rdserver.unattendedHost.status

import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/** Renews the host's status as recently seen, every few minutes while it runs. */
object UnattendedHostRecentTrackingHelper {
  private const val RENEW_PERIOD = 5 * 60 * 1000L

  @Volatile var lastRenewal: Long = 0
    private set

  private var timer: Timer? = null

  @Synchronized
  fun startCommonStatusRenewal() {
    if (timer == null) timer = fixedRateTimer("UnattendedHostStatusRenewal", daemon = true, period = RENEW_PERIOD) { lastRenewal = System.currentTimeMillis() }
  }
}
