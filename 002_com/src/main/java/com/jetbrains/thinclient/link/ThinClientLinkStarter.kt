package com.jetbrains.thinclient.link

import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.remoteDev.util.LocalUserSettings
import java.net.URI
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/** The thin client's start (`thinClient <link>`): a link loop, sent the link as a new connection, runs until it ends. */
internal class ThinClientLinkStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    coroutineScope {
      launch { LinkConnectionLoop(LocalUserSettings.userName, this).run(flowOf(LinkConnectionLoop.NewConnection(URI(args[1])))) }
    }
  }
}
