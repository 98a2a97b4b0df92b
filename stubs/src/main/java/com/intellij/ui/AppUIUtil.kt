// Stand-in for the IDE host: the UI's fractional-metrics hint (off by default).
package com.intellij.ui

import java.awt.RenderingHints

object AppUIUtil {
  /** The application's icon of that size: a blank square here, the host has no icon files. */
  @JvmStatic fun loadApplicationIcon(context: com.intellij.ui.scale.ScaleContext, size: Int): javax.swing.Icon {
    val scaled = Math.round(size * context.scale)
    return javax.swing.ImageIcon(java.awt.image.BufferedImage(scaled, scaled, java.awt.image.BufferedImage.TYPE_INT_ARGB))
  }

  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
}
