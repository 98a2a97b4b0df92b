/*
 * Plays the backend for a panel model and checks the Swing component that the holder builds from
 * it. The model's preferred size and cursor show on the panel, and a size set on the panel reaches
 * the model once the event queue has drained. The text list model lists the texts a repaint draws,
 * and painting the panel puts its foreground colour on an image. The lifetime is terminated in
 * finally, so whatever was bound to it ends even when an assertion fails.
 */
package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxDimension
import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.actions.TextListModel
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.Cursor
import java.awt.Dimension
import java.awt.EventQueue
import java.awt.image.BufferedImage

class LuxFrontendPanelAdapterTest {
  @Test
  fun `a backend panel is sized, painted and repainted on the client, and its drawn texts are listed`() {
    val lifetime = LifetimeDefinition()
    try {
      // the test plays the backend: a repaint request draws the panel's texts again
      val model = LxPanel("editor", rdid = 7)
      // Each call fires one text-drawing operation on the model's graphics stream, as the backend
      // would.
      fun draw(text: String) = model.graphics.operations.fire(LxDrawOperation(LxDrawTextCommand(text, 2, 20)))
      // A repaint request draws "Build" and a blank string, which lets the listing check tell kept
      // texts from skipped ones.
      model.requestRepaint.set { draw("Build"); draw("  ") }
      val holder = LuxFrontendComponentHolder(lifetime, model)
      val panel = holder.component

      model.preferredSize.set(LxDimension(120, 40))
      model.cursor.set(LxCursor(Cursor.HAND_CURSOR))
      assertEquals(Dimension(120, 40), panel.preferredSize)
      assertEquals(Cursor.HAND_CURSOR, panel.cursor.type)
      panel.size = panel.preferredSize
      // An empty task run with invokeAndWait returns only after the events queued before it have
      // run, such as the update that carries the new size back to the model.
      EventQueue.invokeAndWait {}
      assertEquals(LxDimension(120, 40), model.size.valueOrNull)

      val texts = TextListModel(holder)
      draw("after the repaint")
      // Only "Build" is listed. The blank text from the same repaint is left out, and the text
      // drawn after TextListModel was created is not added.
      assertEquals(listOf("Build"), (0 until texts.size).map { texts.getElementAt(it) })

      val image = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
      panel.paint(image.graphics)
      // Some pixel of the image must match the panel's foreground colour; that can only come from
      // the drawn text.
      assertTrue((0 until 120).any { x -> (0 until 40).any { y -> image.getRGB(x, y) == panel.foreground.rgb } }, "the drawn text is on the panel")

      // no transport statistics are gathered here
      assertThrows<IllegalArgumentException> { holder.panel.enableStatisticsGathering() }
    }
    finally {
      lifetime.terminate()
    }
  }
}
