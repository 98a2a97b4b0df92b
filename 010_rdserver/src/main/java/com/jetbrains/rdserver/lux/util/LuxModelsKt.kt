package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import java.awt.Rectangle

/** The client's screen, as a graphics configuration for the backend window drawn on it. */
fun LxGraphicsConfiguration.fromModel() = LuxGraphicsConfiguration(Rectangle(x, y, width, height), scale)
