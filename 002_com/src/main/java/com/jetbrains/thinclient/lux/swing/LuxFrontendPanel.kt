package com.jetbrains.thinclient.lux.swing

import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

/** The Swing panel on which the client shows a component the host renders. */
open class LuxFrontendPanel(val luxId: Long = 0) : JPanel(null) {
  /** Binds the panel to the backend's panel model; it paints what the backend drew. */
  var adapter: LuxFrontendPanelAdapter? = null

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    adapter?.paintComponent(g)
  }

  /** Told of each change the adapter gets from the backend or sends to it. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)

    fun signalSent(name: String, value: Any?)
  }
}
