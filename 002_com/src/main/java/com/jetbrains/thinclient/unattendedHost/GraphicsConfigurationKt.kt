package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import java.awt.GraphicsConfiguration

/** The screen of a component as the backend sees it: its bounds and its scale. */
fun GraphicsConfiguration.toModel(): LxGraphicsConfiguration =
  bounds.let { LxGraphicsConfiguration(it.x, it.y, it.width, it.height, defaultTransform.scaleX) }
