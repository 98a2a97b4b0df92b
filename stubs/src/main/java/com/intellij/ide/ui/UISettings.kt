// Stand-in for the IDE host: the IDE's appearance settings (their defaults).
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    /** Help tooltips are off here: components show plain tooltips. */
    @JvmStatic val isIdeHelpTooltipEnabled: Boolean get() = false

    @JvmStatic val editorFractionalMetricsHint: Any get() = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
