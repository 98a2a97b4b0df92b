// Stand-in for the IDE host: how a tool window is shown to a client (mirrored, per client, drawn by the backend, ...).
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.ToolWindowFactory

enum class ToolWindowExtractorMode {
  MIRROR, PER_CLIENT, PROJECTOR_STEALING, PROJECTOR_INSTANCING, FALLBACK, DISABLE, UNSUPPORTED;

  val isUnsupported: Boolean get() = this == UNSUPPORTED
}

/** Registers the mode of the tool window with [id]. */
class ToolWindowExtractorEP(val id: String, val mode: ToolWindowExtractorMode) {
  companion object {
    @JvmField val EP_NAME = ExtensionPointName<ToolWindowExtractorEP>("com.intellij.toolWindowExtractorMode")
  }
}

/** A tool window whose content is a view model the client draws itself. */
interface ViewModelToolWindowFactory<T> : ToolWindowFactory
