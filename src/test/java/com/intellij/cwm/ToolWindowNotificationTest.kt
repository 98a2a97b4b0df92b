/*
 * Tests that a tool window whose extractor mode is UNSUPPORTED shows a notice to a guest. The
 * notice is an EditorNotificationPanel header on the window's decorator while the user has
 * followers, and it goes away when they leave. The setup runs in order: the server tool window
 * manager is installed for the project and the extractor entry registered. Then the window is
 * registered and its content made. Last, the user model is bound and the tracker created, before
 * any follower changes.
 */
package com.intellij.cwm

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.frontend.users.ThinClientUserManager
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.toolWindow.BackendToolwindowUnsupportedNotificationTracker
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.EditorNotificationPanel
import com.intellij.ui.content.Content
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class ToolWindowNotificationTest {
  @Test
  fun `an unsupported tool window shows a notice while the user has followers`() {
    val project = CwmTestProject("tw-notice")
    val manager = BackendServerToolWindowManager(project)
    ToolWindowManager.setInstance(project, manager)
    // Marking "Terminal" UNSUPPORTED is what makes this window a candidate for the notice.
    ToolWindowExtractorEP.EP_NAME.register(ToolWindowExtractorEP("Terminal", ToolWindowExtractorMode.UNSUPPORTED))
    val factory = object : ToolWindowFactory {
      override val id = "Terminal"
      override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
        toolWindow.contentManager.addContent(Content(JLabel("shell"), "Local"))
      }
    }
    val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(ClientId("tw-guest"), ClientKind.GUEST), project)
    // Registers the window for a guest session with a bottom position, an empty label and a
    // lifetime that is never terminated here.
    val window = manager.registerToolWindow("Terminal", session, BeToolWindow(BeToolWindowPosition.Bottom, BeLabel()), factory, LifetimeDefinition())
    window.contentManager // the window's content is made when it is first opened
    val decorator = (window as ToolWindowEx).decorator as InternalDecoratorImpl

    val users = UserManager.getInstance(project) as ThinClientUserManager
    val model = UserModel()
    users.bindWithModel(model)
    // The tracker is made after the model is bound and before any follower is added; the instance
    // itself is not kept.
    BackendToolwindowUnsupportedNotificationTracker(project)
    val ann = RdUserId("ann")
    // Ann gets properties and a user entry before she is added as a follower.
    model.userProperties[ann] = RdUserProperties()
    model.users[ann] = RdUserModel(ann, "Ann", 1)

    // Adding Ann as a follower puts the notice in the header; removing her empties it again.
    model.followers.add(ann)
    assertTrue(decorator.headerComponent is EditorNotificationPanel)
    model.followers.remove(ann)
    assertNull(decorator.headerComponent)
  }
}
