package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import javax.swing.JComponent

/** Hands a backend component to [session]'s client as a control that follows it while [lifetime] lives. */
fun createDirectTransferComponent(lifetime: Lifetime, session: ClientAppSession, component: Component, title: String? = null,
                                  dataContextComponent: JComponent? = null): BeControl {
  (component as? JComponent)?.let { transferred -> lifetime.bracketIfAlive({ transferred.putClientProperty(DIRECT_TRANSFER, true) }, { transferred.putClientProperty(DIRECT_TRANSFER, null) }) }
  return (component as? JComponent)?.toBeModel(TrackOptions(session, BeConversionContext.LUX), lifetime) ?: BeGrid(emptyList())
}

private const val DIRECT_TRANSFER = "rdserver.directTransfer"

/** Whether this component, or one that holds it, is handed to a client by [createDirectTransferComponent]. */
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER) == true }
