// Stand-in for the IDE host: converting scaled screen units back to unscaled model units.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.util.ui.JBUI

object BeUtil {
  @JvmStatic fun descale(value: Int): Int = Math.round(value / JBUI.scaleFactor())
}
