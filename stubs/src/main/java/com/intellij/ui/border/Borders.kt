// Stand-in for the IDE host: the IDE's titled and named borders.
package com.intellij.ui.border

import java.awt.Component
import java.awt.Graphics
import java.awt.Insets
import javax.swing.border.EmptyBorder

open class NamedBorder(val name: String, insets: Insets) : EmptyBorder(insets)

class IdeaTitledBorder(val title: String, indent: Int, val outsideInsets: Insets) : EmptyBorder(outsideInsets) {
  val insideInsets = Insets(0, indent, 0, 0)

  override fun paintBorder(c: Component?, g: Graphics?, x: Int, y: Int, width: Int, height: Int) {}
}
