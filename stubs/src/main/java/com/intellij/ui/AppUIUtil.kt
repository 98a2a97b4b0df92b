// Stand-in for the IDE host: the UI's fractional-metrics hint (off by default) and the application icon.
package com.intellij.ui

import java.awt.RenderingHints

object AppUIUtil {
  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

  /** The application's icon of that size (a blank one here: the host has no product icon). */
  @JvmStatic fun loadApplicationIcon(context: com.intellij.ui.scale.ScaleContext, size: Int): javax.swing.Icon =
    javax.swing.ImageIcon(java.awt.image.BufferedImage(Math.round(size * context.scale), Math.round(size * context.scale), java.awt.image.BufferedImage.TYPE_INT_ARGB))
}
