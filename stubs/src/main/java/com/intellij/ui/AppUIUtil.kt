// Stand-in for the IDE host: the UI's fractional-metrics hint (off by default).
package com.intellij.ui

import java.awt.RenderingHints

object AppUIUtil {
  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
}
