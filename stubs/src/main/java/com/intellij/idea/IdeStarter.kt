// Stand-in for the IDE host: the starter that opens the IDE's frame and the projects that its arguments name.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) = coroutineScope {
    openProjectIfNeeded(args, ApplicationManager.getApplication(), this, object : AppLifecycleListener {})
  }

  /** The host example has no frame or project to open by itself. */
  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, coroutineScope: CoroutineScope,
                                                 publisher: AppLifecycleListener) {
  }
}
