/*
 * Checks BackendServerToolWindowManager with one tool window bound to a client's BeToolWindow
 * model. registerToolWindow takes the id, session, model, factory and a lifetime. The factory's
 * createToolWindowContent adds the content, the model's position and label set the anchor and
 * stripe title, and the model's state drives visibility. The test then activates the window, makes
 * it unavailable and activates it again; ending the lifetime removes it from the manager.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class ToolWindowTest {
  @Test
  fun `a client's tool window is filled by its factory and follows the client's model`() {
    val project = object : Project { override val name = "tw-demo"; override val basePath = "/tmp/tw-demo" }
    val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(ClientId("tw-client"), ClientKind.CONTROLLER), project)
    val manager = BackendServerToolWindowManager(project)
    // Installs the backend manager as this project's ToolWindowManager before the window is
    // registered.
    ToolWindowManager.setInstance(project, manager)
    val factory = object : ToolWindowFactory {
      override val id = "Problems"
      override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
        // The content's display name, Current File, becomes the window's title.
        toolWindow.contentManager.addContent(Content(JLabel("no problems"), "Current File"))
      }
    }
    // The model places the window at the bottom with the label Problems.
    val model = BeToolWindow(BeToolWindowPosition.Bottom, BeLabel().also { it.text.set("Problems") })
    val lifetime = LifetimeDefinition()
    val toolWindow = manager.registerToolWindow("Problems", session, model, factory, lifetime)

    // The Bottom position maps to BOTTOM, and the label text becomes the stripe title.
    assertEquals(ToolWindowAnchor.BOTTOM, toolWindow.anchor)
    assertEquals("Problems", toolWindow.stripeTitle)
    assertEquals("Current File", toolWindow.title)
    // The window starts hidden until the model's state says Visible.
    assertFalse(toolWindow.isVisible)
    model.state.set(BeToolWindowState.Visible)
    assertTrue(toolWindow.isVisible)
    toolWindow.activate(null, true, false)
    assertTrue(toolWindow.isActive)
    // Making the window unavailable also deactivates it.
    toolWindow.setAvailable(false)
    assertFalse(toolWindow.isActive)
    toolWindow.setAvailable(true)
    toolWindow.activate(null, true, false)
    // Ending the registration lifetime, even with the window active again, unregisters it and
    // clears its active state.
    lifetime.terminate()
    assertEquals(null, manager.getToolWindow("Problems"))
    assertFalse(manager.isActiveToolWindow("Problems"))
  }
}
