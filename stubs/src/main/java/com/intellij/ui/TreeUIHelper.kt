// Stand-in for the IDE host: tree speed search (typed letters select the next row that starts with them).
package com.intellij.ui

import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import javax.swing.JTree

class TreeUIHelper {
  fun installTreeSpeedSearch(tree: JTree) {
    tree.addKeyListener(object : KeyAdapter() {
      override fun keyTyped(e: KeyEvent) {
        if (!e.keyChar.isLetterOrDigit()) return
        val start = maxOf(tree.leadSelectionRow, 0)
        val row = (1..tree.rowCount).map { (start + it) % tree.rowCount }
          .firstOrNull { tree.getPathForRow(it).lastPathComponent.toString().startsWith(e.keyChar, ignoreCase = true) } ?: return
        tree.setSelectionRow(row)
      }
    })
  }

  companion object {
    private val instance = TreeUIHelper()
    @JvmStatic fun getInstance() = instance
  }
}
