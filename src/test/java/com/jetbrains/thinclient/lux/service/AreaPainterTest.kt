/*
 * Drives the private AreaPainter through reflection. It is built on a root backend-controls panel
 * and an image's graphics, then given each component with its chain of ancestors, then painted.
 * The pixel checks show that the lux panel nested in the backend panel is outlined, while an area
 * outside it stays fully transparent.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.util.containers.JBIterable
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import javax.swing.JComponent

class AreaPainterTest {
  @Test
  fun outlinesALuxPanelInsideBackendControls() {
    val root = BeControlsAccessibleJPanel().apply { layout = null; setBounds(0, 0, 100, 100) }
    val lux = LuxFrontendPanel().apply { setBounds(20, 20, 40, 40) }
    root.add(lux)
    val image = BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB)
    val g = image.createGraphics()

    val painterClass = Class.forName("com.jetbrains.thinclient.lux.service.AreaPainter")
    val painter = painterClass.getDeclaredConstructor(Component::class.java, Graphics2D::class.java)
      .apply { isAccessible = true }.newInstance(root, g)
    val handle = painterClass.getDeclaredMethod("handleComponent", JComponent::class.java, JBIterable::class.java)
    for (component in listOf(root, lux)) {
      // The path for each component starts at the component itself and climbs through its parents,
      // so for lux it is lux and then root.
      handle.invoke(painter, component, JBIterable.from(generateSequence<Component>(component) { it.parent }.toList()))
    }
    painterClass.getDeclaredMethod("paint").invoke(painter)

    // The lux panel's border inside the backend controls is drawn in the (default) highlight colour;
    // the fills take their alpha from hidden registry keys (unset here, so transparent).
    assertEquals(Color.MAGENTA.rgb, image.getRGB(20, 40))
    // The point (5, 5) lies in the root but outside the lux panel at (20, 20, 40, 40). A value of
    // 0 there means no colour and zero alpha, so nothing was filled.
    assertEquals(0, image.getRGB(5, 5))
  }
}
