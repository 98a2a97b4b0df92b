// Stand-in for the IDE host: conversions between AWT geometry and lux models.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxTextAntiAliasing
import com.jetbrains.rd.ide.model.LxDimension
import com.jetbrains.rd.ide.model.LxPoint
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point

fun Point.toLx() = LxPoint(x, y)
fun Dimension.toLx() = LxDimension(width, height)
fun Cursor.toLx() = LxCursor(type)
fun LxPoint.fromLxInt() = Point(x, y)
fun com.jetbrains.rd.ide.model.LxDimension.fromLx() = Dimension(width, height)
fun com.jetbrains.rd.ide.model.LxRect.fromLx() = java.awt.Rectangle(x, y, width, height)
fun LxCursor.fromLx(): Cursor = Cursor.getPredefinedCursor(type)

fun Any?.textAntiAliasingHintToLx(): LxTextAntiAliasing = LxTextAntiAliasing.entries.firstOrNull { it.awtHint == this } ?: LxTextAntiAliasing.Default
fun LxTextAntiAliasing.toAwtHint(): Any = awtHint
fun Any?.fractionalMetricsEnabled(): Boolean = this == java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_ON
fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_ON else java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF
