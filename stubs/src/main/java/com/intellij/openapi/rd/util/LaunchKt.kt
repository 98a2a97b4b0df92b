// Stand-in for the IDE host: starting work on the UI thread for as long as a lifetime lives.
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.awt.EventQueue

fun Lifetime.launchOnUi(action: () -> Unit) {
  EventQueue.invokeLater { if (isAlive) action() }
}
