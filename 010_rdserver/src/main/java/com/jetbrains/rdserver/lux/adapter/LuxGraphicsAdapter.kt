/*
 * Lets a backend window paint into an ARGB image sized to the window, counting each Graphics
 * handed out, and reports that count to the client panel's frames signal on flush. Colour,
 * background and font set beforehand are applied to each new Graphics. Changing the graphics
 * configuration drops the buffer, so the next one is made for the new configuration.
 */
package com.jetbrains.rdserver.lux.adapter

import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.image.BufferedImage
import java.util.concurrent.atomic.AtomicInteger

/** Draws a backend window into a back buffer and sends each flushed frame to the client's panel. */
class LuxGraphicsAdapter(val connection: LuxHostConnection, private val adapter: LuxComponentAdapter, private val model: LxPanel) {
  private var backBuffer: BufferedImage? = null
  private val drawOperations = AtomicInteger()
  private var color: Color? = null
  private var background: Color? = null
  private var font: Font? = null
  private var graphicsConfiguration: GraphicsConfiguration? = null

  fun getBackBuffer(): BufferedImage {
    val size = adapter.window.size
    // A zero-size window still gets a 1x1 buffer, since an image cannot be 0 wide or high.
    val width = size.width.coerceAtLeast(1)
    val height = size.height.coerceAtLeast(1)
    val buffer = backBuffer
    // The buffer is reused while the window size stays the same; a resize makes a fresh, empty
    // one.
    if (buffer != null && buffer.width == width && buffer.height == height) return buffer
    return ImageUtil.createImage(graphicsConfiguration, width, height, BufferedImage.TYPE_INT_ARGB).also { backBuffer = it }
  }

  fun createGraphics(): Graphics2D {
    drawOperations.incrementAndGet()
    return getBackBuffer().createGraphics().also { g ->
      color?.let { g.color = it }
      background?.let { g.background = it }
      font?.let { g.font = it }
    }
  }

  fun getFontMetrics(font: Font): FontMetrics = getBackBuffer().createGraphics().let { g -> try { g.getFontMetrics(font) } finally { g.dispose() } }
  fun setColor(c: Color) { color = c }
  fun setBackground(c: Color) { background = c }
  fun setFont(f: Font) { font = f }
  fun setGraphicsConfiguration(gc: GraphicsConfiguration) { graphicsConfiguration = gc; backBuffer = null }

  /** Sends what was drawn since the last flush. */
  fun flush() {
    // getAndSet reads and resets in one step, so draws counted during a flush go to the next
    // frame. For example, 3 draws fire 3, and a second flush with no draws fires nothing.
    val operations = drawOperations.getAndSet(0)
    if (operations > 0) model.frames.fire(operations)
  }

  fun drawOperationsCollected(): Int = drawOperations.get()
  fun clear() { drawOperations.set(0) }
  fun dispose() { backBuffer = null }
}
