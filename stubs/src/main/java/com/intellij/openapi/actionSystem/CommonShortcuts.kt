// Stand-in for the IDE host: the common shortcuts (Enter, Escape, move up, move down).
package com.intellij.openapi.actionSystem

import java.awt.event.KeyEvent
import javax.swing.KeyStroke

object CommonShortcuts {
  @JvmField val ENTER = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)))
  @JvmField val ESCAPE = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)))
  private val moveUp = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)))
  private val moveDown = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)))

  @JvmStatic fun getMoveUp() = moveUp
  @JvmStatic fun getMoveDown() = moveDown
}
