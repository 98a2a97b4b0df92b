package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.impl.manager.ConnectionSettingsService
import com.intellij.remoteDev.util.LocalUserSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.net.URI

class LinkConnectionLoopTest {
  @Test
  fun aLinkStartsASessionDisconnectEndsItAndAnActionLinkEndsTheLoop() = runBlocking {
    System.setProperty("idea.fingerprints.path", kotlin.io.path.createTempDirectory().resolve("sessions.json").toString())
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val loop = LinkConnectionLoop("bob", scope)
    val messages = Channel<Message>(Channel.UNLIMITED)
    scope.launch { loop.run(messages.consumeAsFlow()) }

    val link = URI("tcp://127.0.0.1:5991")
    messages.send(LinkConnectionLoop.NewConnection(link))
    withTimeout(10_000) { while (ConnectionSettingsService.getInstance().serverUri != link || LocalUserSettings.userName != "bob") delay(10) }

    // Once disconnected, the next link is decided anew: an action link is no session, so the loop ends.
    messages.send(LinkConnectionLoop.Disconnect)
    messages.send(LinkConnectionLoop.NewConnection(URI("action:open-settings")))
    withTimeout(10_000) { while (scope.isActive) delay(10) }
    assertEquals(link, ConnectionSettingsService.getInstance().serverUri)
  }
}
