package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import javax.swing.Timer

/** Calls [listener] on the UI thread whenever the screens change (added, removed, moved, rescaled) while this lifetime lives. */
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  fun screens() = GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map {
    it.defaultConfiguration.run { bounds to defaultTransform.scaleX }
  }
  var last = screens()
  val timer = Timer(DISPLAY_CHECK_MILLIS) {
    val now = screens()
    if (now != last) {
      last = now
      listener()
    }
  }
  timer.start()
  onTermination { timer.stop() }
}

/** How often the screens are compared with what they were. */
private const val DISPLAY_CHECK_MILLIS = 1000
