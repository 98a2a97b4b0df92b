/*
 * Checks how BackendToolWindowModeProvider picks a mode for a tool window id and a project
 * session. Extractor entries and a view-model factory are registered on their extension points for
 * the length of the test and removed in finally. In the cases shown, a null id gives DISABLE, and
 * an extractor entry for the id gives its mode, MIRROR here, or DISABLE when that mode is
 * UNSUPPORTED. A view-model factory gives PER_CLIENT, and an id with neither depends on the client
 * kind: PROJECTOR_STEALING for the controller and UNSUPPORTED for a guest.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ToolWindowModeTest {
  @Test
  fun `a tool window's mode comes from its extractor, its factory or the client's kind`() {
    val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }
    // The controller and the guest share a project and differ only in client kind.
    val controller = RemoteProjectSessionImpl(RemoteAppSessionImpl(ClientId("c"), ClientKind.CONTROLLER), project)
    val guest = RemoteProjectSessionImpl(RemoteAppSessionImpl(ClientId("g"), ClientKind.GUEST), project)
    val mirrored = ToolWindowExtractorEP("Mirrored", ToolWindowExtractorMode.MIRROR)
    val unsupported = ToolWindowExtractorEP("Old", ToolWindowExtractorMode.UNSUPPORTED)
    // A factory of the view-model kind, known only by its id, Model.
    val viewModel = object : ViewModelToolWindowFactory<Unit> { override val id = "Model" }
    ToolWindowExtractorEP.EP_NAME.register(mirrored)
    ToolWindowExtractorEP.EP_NAME.register(unsupported)
    ToolWindowFactory.EP_NAME.register(viewModel)
    try {
      // A null id gives DISABLE even for the controller.
      assertEquals(ToolWindowExtractorMode.DISABLE, BackendToolWindowModeProvider.getBackendToolWindowMode(null, controller))
      assertEquals(ToolWindowExtractorMode.MIRROR, BackendToolWindowModeProvider.getBackendToolWindowMode("Mirrored", guest))
      assertEquals(ToolWindowExtractorMode.PER_CLIENT, BackendToolWindowModeProvider.getBackendToolWindowMode("Model", guest))
      // The extractor's UNSUPPORTED mode reaches the controller as DISABLE.
      assertEquals(ToolWindowExtractorMode.DISABLE, BackendToolWindowModeProvider.getBackendToolWindowMode("Old", controller))
      // Other has no extractor and no factory, so the client kind decides.
      assertEquals(ToolWindowExtractorMode.PROJECTOR_STEALING, BackendToolWindowModeProvider.getBackendToolWindowMode("Other", controller))
      assertEquals(ToolWindowExtractorMode.UNSUPPORTED, BackendToolWindowModeProvider.getBackendToolWindowMode("Other", guest))
    }
    finally {
      // Unregistering in finally keeps these entries from reaching other tests even when an
      // assertion fails.
      ToolWindowExtractorEP.EP_NAME.unregister(mirrored)
      ToolWindowExtractorEP.EP_NAME.unregister(unsupported)
      ToolWindowFactory.EP_NAME.unregister(viewModel)
    }
  }
}
