package com.jetbrains.thinclient.lux.holders

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel

/** A backend panel shown on the client: the Swing panel and the adapter that binds it to the panel's model. */
class LuxFrontendComponentHolder(lifetime: Lifetime, model: LxPanel) {
  val component = LuxFrontendPanel(model.rdid)
  val panel = LuxFrontendPanelAdapter(lifetime, component, model)

  init {
    component.adapter = panel
  }
}
