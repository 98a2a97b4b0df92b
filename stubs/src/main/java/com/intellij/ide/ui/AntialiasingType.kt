// Stand-in for the IDE host: the text antialiasing the IDE uses for the editor and for the UI (greyscale here).
package com.intellij.ide.ui

import java.awt.RenderingHints

object AntialiasingType {
  @JvmStatic fun getKeyForCurrentScope(inEditor: Boolean): Any? = RenderingHints.VALUE_TEXT_ANTIALIAS_ON
}
