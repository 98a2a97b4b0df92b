/*
 * Builds the host label dropdown from an action, a toolbar place and a presentation, then checks
 * that its labels follow the presentation. The host label shows the presentation's text, and the
 * status label shows the status client property, including after that property is replaced. Mouse
 * events dispatched to the component then show that a right click runs nothing, while a left press
 * and release run the action once with the given place.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.event.MouseEvent
import javax.swing.JLabel

class HostLabelDropdownTest {
  @Test
  fun `the host label shows the host and its status and runs its action on a left click`() {
    val presentation = Presentation("build-host")
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(StatusLabel.Kind.WARNING, "waiting"))
    val events = ArrayList<AnActionEvent>()
    val action = object : AnAction() { override fun actionPerformed(e: AnActionEvent) { events.add(e) } }
    val dropdown = HostLabelDropdown(action, "MainToolbar", presentation)
    // Every child must be a JLabel or the cast throws. The first is skipped, the second is the
    // status label and the third the host label.
    val (_, status, host) = dropdown.components.map { it as JLabel }
    assertEquals("build-host", host.text)
    assertEquals("waiting", status.text)

    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(StatusLabel.Kind.ERROR, "disconnected"))
    // Replacing the client property alone updates the status label, with no further call on the
    // dropdown.
    assertEquals("disconnected", status.text)

    // Delivers a mouse event at (5, 5) with a click count of 1 and the given button straight to
    // the component.
    fun mouse(id: Int, button: Int) = dropdown.dispatchEvent(MouseEvent(dropdown, id, 0, 0, 5, 5, 1, false, button))
    mouse(MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON)
    mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3)
    mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3)
    // A right button press and release, after the pointer has entered, must not run the action.
    assertEquals(0, events.size, "a right click runs nothing")
    mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1)
    mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1)
    assertEquals(listOf("MainToolbar"), events.map { it.place })
  }
}
