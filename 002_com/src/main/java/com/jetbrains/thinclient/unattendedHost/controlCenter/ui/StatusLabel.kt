package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JLabel

/** The status part of the host label: a message coloured by how the host stands. */
open class StatusLabel : JLabel() {
  enum class Kind(val color: Color) { INFO(JBColor.foreground()), WARNING(Color(0xC7, 0x7C, 0x02)), ERROR(Color(0xDB, 0x58, 0x60)) }

  init {
    isVisible = false
  }

  fun updateStatus(kind: Kind, message: String?) {
    text = message
    foreground = kind.color
    isVisible = !message.isNullOrEmpty()
  }
}
