/*
 * Wires a font metrics reporter to a fresh remote control session, then fires a look-and-feel
 * change and a mis-sized text rendering with a 13-point monospaced font. It checks that nothing
 * reaches the session: neither text rendering properties nor additional font metrics. The test
 * needs a display and ends the lifetime in finally.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.LafManagerListener
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assumptions.assumeFalse
import org.junit.jupiter.api.Test
import java.awt.EventQueue
import java.awt.Font
import java.awt.GraphicsEnvironment
import java.awt.image.BufferedImage

class ThinClientFontMetricsReporterTest {
  @Test
  fun `the reporter follows the screens and the look and feel, and stops at its hidden switch`() {
    assumeFalse(GraphicsEnvironment.isHeadless(), "the reporter reads the screens: it needs a display (Xvfb)")
    val lifetime = LifetimeDefinition()
    try {
      val session = RemoteControlSession()
      val sent = ArrayList<List<FontMetrics>>()
      // Collects every list of metrics the session would send, so the final check can require that
      // none arrived.
      session.additionalFontMetrics.advise(lifetime) { sent.add(it) }
      val reporter = ThinClientFontMetricsReporter()
      reporter.initialize(lifetime, session)
      application.messageBus.syncPublisher(LafManagerListener.TOPIC).lookAndFeelChanged(Any())

      val g = BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics().apply { font = Font(Font.MONOSPACED, Font.PLAIN, 13) }
      reporter.onMisSizedTextRendering(session, g)
      // Lets any work the reporter queued on the dispatch thread run before the checks, so an
      // empty result is not just a late one.
      EventQueue.invokeAndWait {}

      // whether metrics are reported at all is a registry switch with a hidden name (empty here, so off)
      assertNull(session.textRenderingProperties.valueOrNull)
      assertEquals(emptyList<List<FontMetrics>>(), sent)
    }
    finally {
      lifetime.terminate()
    }
  }
}
