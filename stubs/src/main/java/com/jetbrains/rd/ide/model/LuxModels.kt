// Stand-in for the IDE host: the protocol models of host-rendered (lux) panels and the input events the client sends to them.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

open class LxEvent

data class LxKeyEvent(val id: Int, val keyCode: Int, val keyChar: Char, val modifiers: Int) : LxEvent()

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited, Wheel }

data class LxMouseEvent(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int, val clickCount: Int, val modifiers: Int) : LxEvent()

data class LxPoint(val x: Int, val y: Int)

data class LxDimension(val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val x: Int, val y: Int, val width: Int, val height: Int, val scale: Double)

open class LxLocalComponent

data class LxLocalComponentId(val id: Int)

class LxLocalBeControl(val model: com.jetbrains.ide.model.uiautomation.BeControl) : LxLocalComponent()

/** A call without arguments that the answering side sets a handler for. */
class LxRequest {
  private var handler: (() -> Unit)? = null
  fun set(handler: () -> Unit) { this.handler = handler }
  fun fire() { handler?.invoke() }
}

/** A backend window drawn on the client: where it is, how big, what it draws and what input it gets. */
class LxPanel(val location: String) {
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxDimension>()
  val preferredSize = OptProperty<LxDimension>()
  val visible = OptProperty<Boolean>()
  val cursor = OptProperty<LxCursor>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val events = Signal<LxEvent>()
  val unprocessedKeyEvents = Signal<LxKeyEvent>()
  val requestRepaint = LxRequest()
  val localComponents = ViewableMap<LxLocalComponentId, LxLocalComponent>()
  /** The frames the backend drew, as the number of draw operations in each. */
  val frames = Signal<Int>()
}
