/*
 * Reports each CWMHostNotifications.DisplayId entry's string value as a balloon ID for the
 * statistics collector.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.cwm.plugin.ui.CWMHostNotifications
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder

internal class CwmHostBalloonIdsHolder : BalloonIdsHolder {
  override fun getBalloonIds(): List<String> {
    // Built from values(), so the list always matches the enum's current entries.
    return CWMHostNotifications.DisplayId.values().map { it.value }
  }
}
