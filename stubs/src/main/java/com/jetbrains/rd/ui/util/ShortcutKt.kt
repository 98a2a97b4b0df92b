// Stand-in for the IDE host: the texts of a shortcut set.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.event.KeyEvent
import java.awt.event.InputEvent

fun ShortcutSet.getStringPresentation(): List<String> = keyStrokes.map { stroke ->
  val modifiers = InputEvent.getModifiersExText(stroke.modifiers)
  (if (modifiers.isEmpty()) "" else "$modifiers+") + KeyEvent.getKeyText(stroke.keyCode)
}
