/*
 * Checks that LuxWindowAdapter mirrors a Swing frame into an LxPanel model once a client is
 * connected. Showing the adapter after LuxHostService has a connection binds it, marks the model
 * visible, and sends at least one frame. Mouse events fired on the model are then delivered to the
 * button at that point. A press reaches its mouse listener, and a wheel event reaches its wheel
 * listener with the rotation kept.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.lux.adapter.LuxWindowAdapter
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeFalse
import org.junit.jupiter.api.Test
import java.awt.GraphicsEnvironment
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JButton
import javax.swing.JFrame

class LuxTest {
  @Test
  fun `a backend window is bound to a connected client, takes its clicks and wheel turns and sends its frames`() {
    // The test is skipped, not failed, on a headless JVM.
    assumeFalse(GraphicsEnvironment.isHeadless(), "lux windows are AWT windows: they need a display (Xvfb)")
    val lifetime = LifetimeDefinition()
    try {
      val frame = JFrame()
      val button = JButton("OK").also { frame.contentPane.add(it) }
      frame.setSize(200, 100)
      val pressed = ArrayList<MouseEvent>()
      button.addMouseListener(object : MouseAdapter() { override fun mousePressed(e: MouseEvent) { pressed.add(e) } })
      val model = LxPanel("test")
      val frames = ArrayList<Int>()
      // Frames are collected from the model's signal before the window is shown, so the first
      // frame is caught.
      model.frames.advise(lifetime) { frames.add(it) }
      val adapter = LuxWindowAdapter(lifetime, model, frame)
      // The connection is made before setVisible, so showing the window finds a client to bind to.
      LuxHostService.getInstance().connect(LuxHostConnection(lifetime, RemoteAppSessionImpl(ClientId("lux"), ClientKind.CONTROLLER)))
      adapter.setVisible(true)
      assertTrue(adapter.isBound)
      assertEquals(true, model.visible.valueOrNull)
      // Showing the window must have sent at least one frame; their number is not fixed.
      assertTrue(frames.isNotEmpty())
      // validate lays the button out before any event, so it has a size and covers the point (10,
      // 10) used below.
      frame.validate()
      // Pressed with BUTTON1 and a click count of 1 is delivered as exactly one mousePressed to
      // the button.
      model.events.fire(LxMouseEvent(LxMouseEventType.Pressed, 10, 10, MouseEvent.BUTTON1, 1, 0))
      assertEquals(1, pressed.size)
      val turned = ArrayList<Int>()
      button.addMouseWheelListener { turned.add(it.wheelRotation) }
      // Rotation 2 arrives at the button's wheel listener unchanged.
      model.events.fire(LxMouseEvent(LxMouseEventType.Wheel, 10, 10, 0, 0, 0, wheelRotation = 2))
      assertEquals(listOf(2), turned)
    }
    finally {
      // Terminating in finally ends the subscriptions, the connection and the adapter, even when
      // an assertion fails.
      lifetime.terminate()
    }
  }
}
