/*
 * Checks the backend's side of an incoming client connection. In the first test a
 * TracedTimeoutTask waits on a loopback server socket while a SocketEndpoint connects. The
 * accepted transport is then listed in the SessionUtils channels as primary, and terminating the
 * lifetime removes it and closes it. Two requests are then put to IncomingConnectionHandler. One
 * is built with WireRequest.Access(true) and session data equal to the handler's, and is accepted.
 * The other is plain, carries a different key, and is declined, after which the handler is gone
 * from SessionUtils.
 */
package com.jetbrains.rdserver

import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.h.L
import com.intellij.platform.split.connection.h.WireRequest
import com.intellij.platform.split.connection.h.h.a.q
import com.intellij.platform.split.connection.h.n
import com.intellij.platform.split.connection.handshake.SocketEndpoint
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.handshake.AccessResult
import com.jetbrains.rdserver.handshake.IncomingConnectionHandler
import com.jetbrains.rdserver.session.SessionData
import com.jetbrains.rdserver.session.SessionUtils
import com.jetbrains.rdserver.session.TracedTimeoutTask
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.EventQueue
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.util.concurrent.TimeUnit

class IncomingConnectionTest {
  private val session = SessionData("demo", "key-1")

  @Test
  fun `a client on loopback is accepted and its channel is bound to the session by the timeout task`() = runBlocking {
    val server = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
    val lifetime = LifetimeDefinition()
    // The access callback always answers ACCESS_DENIED, so any request that reaches it is refused.
    val sessions = SessionUtils { _, _ -> AccessResult.ACCESS_DENIED }
    // The task runs in async so the connect below can happen while the task waits for it.
    val task = async { TracedTimeoutTask(lifetime, TransportType.Direct, "demo", sessions, true, q(server)).run() }
    val client = SocketEndpoint(server.localAddress as InetSocketAddress).connect(lifetime)
    task.await()
    // An empty invokeAndWait runs events already queued on the AWT event queue before the channel
    // list is read.
    EventQueue.invokeAndWait { }
    // Exactly one channel is expected, and its flag marks it as primary.
    val (transport, primary) = sessions.channels.single()
    assertTrue(primary && transport.getTransport().isOpen)

    // the client's link lets it in without asking the host
    val wire = L(transport.getName(), WireRequest(WireRequest.Access(true)))
    val handler = IncomingConnectionHandler(sessions, session, true)
    // The handler's answer comes back as a future, awaited for at most 5 seconds.
    assertEquals(n.ACCEPTED, handler.requestConnection(wire, SessionData("demo", "key-1")).get(5, TimeUnit.SECONDS))

    lifetime.terminate()
    // Ending the lifetime both empties the channel list and closes the transport.
    assertTrue(sessions.channels.isEmpty() && !transport.getTransport().isOpen)
    // The client end and the server socket are closed by the test itself.
    client.getTransport().close()
    server.close()
  }

  @Test
  fun `the host's refusal declines the client and ends the handler`() {
    val sessions = SessionUtils { _, _ -> AccessResult.ACCESS_DENIED }
    val handler = IncomingConnectionHandler(sessions, session, true)
    // The handler is added to the list by hand, so the check below shows the decline is what
    // removes it.
    sessions.handlers.add(handler)
    assertEquals(n.USER_DECLINED, handler.requestConnection(L("wire-1"), SessionData("demo", "other")).get(5, TimeUnit.SECONDS))
    EventQueue.invokeAndWait { }
    // The removal is checked only after events already queued on the AWT event queue have run.
    assertTrue(sessions.handlers.isEmpty())
  }
}
