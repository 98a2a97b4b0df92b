/*
 * Describes a client's screen to AWT as a raster device with the given bounds and a uniform scale.
 * The device lists this configuration as its only one. Two configurations are equal when their
 * bounds and scale match.
 */
package com.jetbrains.rdserver.lux.awt.graphics

import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.Transparency
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel

/** The screen of a client on which a backend window is drawn: its bounds and scale. */
class LuxGraphicsConfiguration(private val bounds: Rectangle, val scale: Double) : GraphicsConfiguration() {
  private val device = object : GraphicsDevice() {
    override fun getType() = TYPE_RASTER_SCREEN
    override fun getIDstring() = "lux-$bounds"
    override fun getConfigurations(): Array<GraphicsConfiguration> = arrayOf(this@LuxGraphicsConfiguration)
    override fun getDefaultConfiguration(): GraphicsConfiguration = this@LuxGraphicsConfiguration
  }

  override fun getDevice(): GraphicsDevice = device
  override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()
  override fun getColorModel(transparency: Int): ColorModel = if (transparency == Transparency.OPAQUE) ColorModel.getRGBdefault() else ColorModel.getRGBdefault()
  /**
   * A scale of 2.0 maps a 10x10 user-space rectangle to 20x20 device pixels.
   */
  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(scale, scale)
  override fun getNormalizingTransform(): AffineTransform = AffineTransform()
  /**
   * Returns a copy, so callers cannot change the stored bounds.
   */
  override fun getBounds(): Rectangle = Rectangle(bounds)

  override fun equals(other: Any?) = other is LuxGraphicsConfiguration && other.bounds == bounds && other.scale == scale
  override fun hashCode() = bounds.hashCode() * 31 + scale.hashCode()
}
