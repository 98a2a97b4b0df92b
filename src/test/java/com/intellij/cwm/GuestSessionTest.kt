/*
 * Tests the guest side of a session. GuestConnectionPresenter is checked for the code it closes
 * with after a fixed flow of connection states. The guest session service is looked up through a
 * guest's project session. closedCode runs a presenter on the default dispatcher and blocks until
 * its closed result completes, then returns that code.
 */
package com.intellij.cwm

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.connection.guest.GuestConnectionPresenter
import com.intellij.cwm.guest.session.GuestSessionService
import com.intellij.openapi.client.ClientKind
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.crypto.LicensingCoreJobsTest
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GuestSessionTest {
  private fun closedCode(vararg states: ConnectionStateKind): Int = runBlocking {
    val presenter = GuestConnectionPresenter(CoroutineScope(Dispatchers.Default))
    presenter.present(flowOf(*states))
    // The 10-second timeout makes a presenter that never closes fail the test instead of hanging
    // it.
    withTimeout(10_000) { presenter.closed.await() }
  }

  @Test
  fun `the presenter takes a guest from connecting to connected and closes on the code the session ends with`() {
    // Connecting and Connected come first; the closing code is the one carried by the final
    // Terminated state.
    val code = closedCode(ConnectionStateKind.Connecting, ConnectionStateKind.Connected,
                          ConnectionStateKind.Terminated(ConnectionCode.GUEST_KICKED.code, null))
    assertEquals(ConnectionCode.GUEST_KICKED.code, code)
  }

  @Test
  fun `a declined connection closes as declined`() {
    assertEquals(ConnectionCode.CONNECTION_DECLINED.code, closedCode(ConnectionStateKind.Declined(ConnectionDeclineReason.UserDeclined)))
  }

  @Test
  fun `a connection declined because the host exits closes as host exiting`() {
    // The decline reason picks the code: HostExit gives HOST_EXITING, while UserDeclined gives
    // CONNECTION_DECLINED.
    assertEquals(ConnectionCode.HOST_EXITING.code, closedCode(ConnectionStateKind.Declined(ConnectionDeclineReason.HostExit)))
  }

  @Test
  fun `looked up in a guest's project session, the guest session service is made with its session and scope and stops at its first hidden member`() {
    // The project session pairs a GUEST-kind client id with a CwmTestProject; the async service
    // lookup is run inside stopsAtHiddenMember.
    val guest = RemoteProjectSessionImpl(RemoteAppSessionImpl(ClientId("guest-1"), ClientKind.GUEST), CwmTestProject())
    LicensingCoreJobsTest.stopsAtHiddenMember { runBlocking { guest.getServiceAsync(GuestSessionService::class.java) } }
  }
}
