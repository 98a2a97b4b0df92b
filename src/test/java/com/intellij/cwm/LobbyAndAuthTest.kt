/*
 * Tests LobbyConnector for a test project. The lobby start-up activity is run and its error output
 * searched. The auth token state flow is checked against an update from the auth service.
 */
package com.intellij.cwm

import com.intellij.cwm.auth.authTokenStateFlow
import com.intellij.cwm.licensing.LobbyConnector
import com.intellij.cwm.lobby.startup.LobbyUrlStartupActivity
import com.intellij.cwm.plugin.options.EnterpriseAuthTokenResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class LobbyAndAuthTest {
  @Test
  fun `the start-up activity stops at the hidden lookup of its port and property file, and connects nothing`() {
    val project = CwmTestProject()
    val log = ByteArrayOutputStream()
    val err = System.err
    // System.err is swapped for a buffer so the stack trace the activity prints can be searched;
    // finally restores it even if execute throws.
    System.setErr(PrintStream(log, true))
    try {
      runBlocking { LobbyUrlStartupActivity().execute(project) }
    }
    finally {
      System.setErr(err)
    }
    assertTrue(log.toString().contains("at com.jetbrains.codeWithMe.model.MemberResolver.resolveMethod"), log.toString())
    // A failed start-up leaves the connector without a connected server.
    assertNull(LobbyConnector.getInstance(project).connectedServer)
  }

  @Test
  fun `the auth token state flow gives the latest token result`() = runBlocking {
    val connector = LobbyConnector.getInstance(CwmTestProject())
    val tokens = connector.authTokenStateFlow()
    assertEquals(EnterpriseAuthTokenResult.NotRequested, tokens.value)
    // Updating the auth service pushes the new result into the state flow; first waits past the
    // initial NotRequested value.
    connector.authService().update(EnterpriseAuthTokenResult.Token("t"))
    assertEquals(EnterpriseAuthTokenResult.Token("t"), tokens.first { it != EnterpriseAuthTokenResult.NotRequested })
  }
}
