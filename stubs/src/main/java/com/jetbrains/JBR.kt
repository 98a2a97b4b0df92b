// Stand-in for the IDE host: the runtime's font-metrics access (plain AWT metrics here).
package com.jetbrains

import java.awt.Font
import java.awt.font.FontRenderContext
import java.awt.geom.Rectangle2D

/** The metrics of a font in a rendering context. */
class FontMetricsAccessor {
  class Metrics(val font: Font, val context: FontRenderContext)

  fun getMetrics(font: Font, context: FontRenderContext): Metrics = Metrics(font, context)

  /** How far the pen moves after [codePoint]. */
  fun codePointWidth(metrics: Metrics, codePoint: Int): Double {
    val bounds: Rectangle2D = metrics.font.createGlyphVector(metrics.context, String(Character.toChars(codePoint))).logicalBounds
    return bounds.width
  }
}

object JBR {
  private val fontMetricsAccessor = FontMetricsAccessor()

  @JvmStatic fun getFontMetricsAccessor(): FontMetricsAccessor = fontMetricsAccessor
}
