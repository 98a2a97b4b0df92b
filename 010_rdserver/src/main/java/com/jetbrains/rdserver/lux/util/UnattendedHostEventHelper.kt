/*
 * Converts mouse and key events from a client into AWT events aimed at a component of a backend
 * window and dispatches them through the IDE event queue. A mouse event goes to the component of
 * the last press when there is one, else to the deepest component under the point, with
 * coordinates moved into that component's space. A key event goes to the window's most recent
 * focus owner. Other event kinds are dropped and yield null.
 */
package com.jetbrains.rdserver.lux.util

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import java.awt.AWTEvent
import java.awt.Component
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent
import javax.swing.SwingUtilities

/** Turns a client's input on a backend window into AWT events for the component under it. */
object UnattendedHostEventHelper {
  /** Converts [event] and dispatches it; a drag goes to the component the last press went to. Returns the AWT event. */
  fun convertAndDispatchLxEvent(session: ClientAppSession, event: LxEvent, window: Window, lastPressed: MouseEvent?): AWTEvent? {
    val awtEvent: AWTEvent = when (event) {
      is LxMouseEvent -> {
        // A drag that leaves the pressed component keeps reaching it. With no press, a point at
        // (5,5) over a button inside a panel targets the button.
        val target: Component = lastPressed?.component ?: SwingUtilities.getDeepestComponentAt(window, event.x, event.y) ?: window
        val point = SwingUtilities.convertPoint(window, event.x, event.y, target)
        if (event.type == LxMouseEventType.Wheel) {
          MouseWheelEvent(target, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), event.modifiers, point.x, point.y, event.clickCount, false,
                          MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, event.wheelRotation)
        }
        else MouseEvent(target, event.type.toAwtId(), System.currentTimeMillis(), event.modifiers, point.x, point.y, event.clickCount, false, event.button)
      }
      is LxKeyEvent -> {
        // Falls back to the window itself when nothing in it has had focus.
        val target = window.mostRecentFocusOwner ?: window
        KeyEvent(target, event.id, System.currentTimeMillis(), event.modifiers, event.keyCode, event.keyChar)
      }
      else -> return null
    }
    IdeEventQueue.getInstance().dispatchEvent(awtEvent)
    return awtEvent
  }

  private fun LxMouseEventType.toAwtId() = when (this) {
    LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
    LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
    LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
    LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
    LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
    LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
    LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
    LxMouseEventType.Wheel -> MouseEvent.MOUSE_WHEEL
  }
}
