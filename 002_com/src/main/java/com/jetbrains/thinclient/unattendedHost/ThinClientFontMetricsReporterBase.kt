package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Tells the backend how the client measures text, so that host-rendered text fits. */
interface ThinClientFontMetricsReporterBase {
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Called when host-rendered text did not fit the size the backend measured. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
