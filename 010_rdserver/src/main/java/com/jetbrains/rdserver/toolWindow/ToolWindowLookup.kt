package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP

/** An extractor registered for the tool window [id]; the first one decides its mode. */
internal fun findViewModelExtractor(id: String, session: ClientProjectSession): ToolWindowExtractorEP? =
  ToolWindowExtractorEP.EP_NAME.extensionList.firstOrNull { it.id == id }

internal fun findToolWindowFactory(id: String): ToolWindowFactory? = ToolWindowFactory.EP_NAME.extensionList.firstOrNull { it.id == id }
