/*
 * Subclasses ConnectionStateHolder to record each state passed to applyState, then publishes
 * sequences of states and checks which of them get applied. Repeated states are dropped, a state
 * that is not a valid successor of the current one is skipped, and NotConnected is applied first
 * after creation. Both tests share the top-level applied list, so the second test clears it before
 * and after its run.
 */
package com.intellij.platform.split.connection.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

// Outside the holder: its collectors start in the base constructor, before a field of the holder is set.
private val applied = CopyOnWriteArrayList<ConnectionStateKind>()

class ConnectionStateHolderTest {
  private class RecordingHolder(scope: CoroutineScope) : ConnectionStateHolder(scope) {
    override val logTag = "test"
    /**
     * terminate only publishes Terminated, so that state goes through the same transition rules as
     * any other.
     */
    override suspend fun terminate(exitCode: Int, message: String?) = publishState(ConnectionStateKind.Terminated(exitCode, message))
    override suspend fun applyState(state: ConnectionStateKind) {
      applied.add(state)
    }
  }

  @Test
  fun `published states pass the transition rules in order, repeats are dropped`() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined) // both collectors subscribe while the holder is made
    val holder = RecordingHolder(scope)
    // states published before the holder's collectors run are not kept (the flows replay only the last)
    withTimeout(5000) { while (applied.isEmpty()) delay(10) }
    // Connecting is published twice; the second equals the current state and is not applied again.
    holder.publishState(ConnectionStateKind.Connecting)
    holder.publishState(ConnectionStateKind.Connecting)
    holder.publishState(ConnectionStateKind.Connected)
    holder.terminate(3, "bye")
    val expected = listOf(ConnectionStateKind.NotConnected, ConnectionStateKind.Connecting, ConnectionStateKind.Connected, ConnectionStateKind.Terminated(3, "bye"))
    withTimeout(5000) { while (applied.size < expected.size) delay(10) }
    // The extra 100 ms gives a state that should have been dropped time to show up in applied
    // before the comparison.
    delay(100)
    assertEquals(expected, applied.toList())
    // awaitCurrentState reports the last accepted state, Terminated with code 3 and its message.
    assertEquals(ConnectionStateKind.Terminated(3, "bye"), holder.awaitCurrentState())
    scope.cancel()
  }

  @Test
  fun `a state that is no valid successor is not applied`() = runBlocking {
    applied.clear()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    val holder = RecordingHolder(scope)
    withTimeout(5000) { while (applied.isEmpty()) delay(10) }
    holder.publishState(ConnectionStateKind.Connected) // not connected yet: invalid
    holder.publishState(ConnectionStateKind.Connecting)
    val expected = listOf(ConnectionStateKind.NotConnected, ConnectionStateKind.Connecting)
    withTimeout(5000) { while (applied.size < expected.size) delay(10) }
    delay(100)
    assertEquals(expected, applied.toList())
    scope.cancel()
    applied.clear()
  }
}
