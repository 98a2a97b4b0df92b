package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList

/** Told of each draw operation of the backend once it is on the panel's buffer. */
interface LuxRendererListener {
  fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation)
}

/** Applies the backend's draw operations to a buffer of the panel's size and paints the buffer on the panel. */
class LuxRenderer(lifetime: Lifetime, private val panel: LuxFrontendPanel, graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()
  private var buffer: BufferedImage? = null

  val bitmapSizeInBytes: Long get() = buffer?.let { it.width.toLong() * it.height * 4 } ?: 0

  init {
    graphics.operations.advise(lifetime) { operation -> apply(operation) }
  }

  /** Makes the buffer fit the panel again (keeping what was drawn) and repaints. */
  @Synchronized
  fun updateRenderer() {
    val width = panel.width.coerceAtLeast(1)
    val height = panel.height.coerceAtLeast(1)
    val old = buffer
    if (old == null || old.width != width || old.height != height) {
      buffer = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).also { image ->
        old?.let { image.createGraphics().run { drawImage(it, 0, 0, null); dispose() } }
      }
    }
    panel.repaint()
  }

  private fun apply(operation: LxDrawOperation) {
    synchronized(this) {
      val image = buffer ?: run { updateRenderer(); buffer!! }
      val g = image.createGraphics()
      try {
        g.font = panel.font
        g.color = panel.foreground
        when (val command = operation.command) {
          is LxDrawTextCommand -> g.drawString(command.text, command.x, command.y)
        }
      }
      finally {
        g.dispose()
      }
    }
    listeners.forEach { it.afterDrawOperationAppliedOnBuffer(operation) }
    panel.repaint()
  }

  @Synchronized
  fun draw(g: Graphics2D) {
    buffer?.let { g.drawImage(it, 0, 0, null) }
  }
}
