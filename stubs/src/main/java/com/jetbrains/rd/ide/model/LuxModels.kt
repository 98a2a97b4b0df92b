// Stand-in for the IDE host: the protocol models of host-rendered (lux) panels and the input events the client sends to them.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

open class LxEvent

data class LxKeyEvent(val id: Int, val keyCode: Int, val keyChar: Char, val modifiers: Int) : LxEvent()

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited, Wheel }

/** A mouse event on a panel; a [LxMouseEventType.Wheel] event turns the wheel by [wheelRotation] notches. */
data class LxMouseEvent(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int, val clickCount: Int, val modifiers: Int, val wheelRotation: Int = 0) : LxEvent()

data class LxPoint(val x: Int, val y: Int)

data class LxDimension(val width: Int, val height: Int)

typealias LxSize = LxDimension

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val x: Int, val y: Int, val width: Int, val height: Int, val scale: Double)

/** A client-side component placed in a backend panel: where it is and whether it shows. */
open class LxLocalComponent {
  val location: String get() = javaClass.simpleName
  val bounds = OptProperty<LxRect>()
  val visible = OptProperty<Boolean>()
}

data class LxLocalComponentId(val id: Int)

class LxLocalBeControl(val model: com.jetbrains.ide.model.uiautomation.BeControl) : LxLocalComponent()

/** Who decides a panel's size: the client's layout or the backend's. */
enum class LuxLayoutSource { Frontend, Backend }

/** A drawing command of a backend panel. */
open class LxDrawCommand

data class LxDrawTextCommand(val text: String, val x: Int, val y: Int) : LxDrawCommand()

data class LxDrawOperation(val command: LxDrawCommand)

/** What the backend draws in a panel, one operation after another. */
class LxGraphics {
  val operations = Signal<LxDrawOperation>()
}

/** A backend window drawn on the client: where it is, how big, what it draws and what input it gets. */
open class LxPanel(val location: String, val rdid: Long = 0, val layoutSource: LuxLayoutSource = LuxLayoutSource.Backend) {
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxDimension>()
  val preferredSize = OptProperty<LxDimension>()
  val minimumSize = OptProperty<LxSize>()
  val maximumSize = OptProperty<LxSize>()
  val graphics = LxGraphics()
  val visible = OptProperty<Boolean>()
  val cursor = OptProperty<LxCursor>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val events = Signal<LxEvent>()
  val unprocessedKeyEvents = Signal<LxKeyEvent>()
  val requestRepaint = com.jetbrains.rd.framework.impl.RdCall<Unit, Unit>()
  val localComponents = ViewableMap<LxLocalComponentId, LxLocalComponent>()
  /** The frames the backend drew, as the number of draw operations in each. */
  val frames = Signal<Int>()
}

/** A backend window (a panel with its own frame on the client). */
class LxWindow(location: String, rdid: Long = 0, layoutSource: LuxLayoutSource = LuxLayoutSource.Backend) : LxPanel(location, rdid, layoutSource)

/** How text is antialiased, as the lux models carry it. */
enum class LxTextAntiAliasing(val awtHint: Any) {
  Off(java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_OFF), Greyscale(java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  Default(java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT), SubpixelHRGB(java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  SubpixelHBGR(java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR), SubpixelVRGB(java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB),
  SubpixelVBGR(java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR), Gasp(java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_GASP)
}
