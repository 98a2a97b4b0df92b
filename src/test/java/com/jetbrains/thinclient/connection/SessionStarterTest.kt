package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.H.s
import com.intellij.platform.split.connection.h.L
import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.Test
import java.net.URI

class SessionStarterTest {
  private class ActionRan : Exception()

  private fun session(unattended: Boolean): ClientSession2 {
    val lifetime = LifetimeDefinition()
    val tracker = ProtocolPingTracker(lifetime, CodeWithMeDiagnosticsModel(), Property(true))
    return ClientSession2(lifetime, null, null, ConnectionSettings(URI("tcp://127.0.0.1:5990"), unattended = unattended), null, null, L("client-1"), tracker)
      .also { it.productInfo = s("XX", 1, "Product", false, listOf()) }
  }

  // An attended session runs its action alone; an unattended one first looks up the host's product descriptor,
  // which only the hidden tables name: the job stops there.
  @Test
  fun attendedSessionRunsItsActionAndUnattendedOneStopsAtTheHiddenProductLookup() {
    assertThrows<ActionRan> { runBlocking { SessionStarter.startSession(session(false)) { throw ActionRan() } } }
    val thrown = assertThrows<RuntimeException> { runBlocking { SessionStarter.startSession(session(true)) { throw ActionRan() } } }
    val frames = thrown.stackTrace.map { it.className + "." + it.methodName }
    val resolver = frames.indexOfLast { it.startsWith("com.jetbrains.codeWithMe.model.") }
    assertEquals(SessionStarter::class.java.name + ".attachProject", frames.drop(resolver + 1).first(), thrown.stackTraceToString())
  }
}
