/*
 * Checks the bookkeeping of ClientWireRegistry: one entry per client id, refused duplicates, and
 * removal when an entry's session lifetime ends or when the client is closed. The second test
 * enables keep-alive pruning with a 200 ms interval and an entry whose timestamp is zero, captures
 * standard error, and counts the logged prune failures to check that they do not repeat faster
 * than the interval.
 */
package com.intellij.platform.split.connection.wire

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

class ClientWireRegistryTest {
  /**
   * Each entry's session wraps the given lifetime, which is how terminating aliceSession later
   * removes alice's entry.
   */
  private fun entry(id: ClientId, session: LifetimeDefinition) =
    WireEntry(WireSettings(WireDescriptor(id, "wire-${id.value}", "Wire ${id.value}", null, 1024), WireSession(session)))

  @Test
  fun `entries live as long as their session and can be closed`() {
    val lifetime = LifetimeDefinition()
    val registry = ClientWireRegistry(lifetime, autoStart = false)
    val alice = ClientId("alice")
    val bob = ClientId("bob")
    val aliceSession = LifetimeDefinition()
    val aliceEntry = entry(alice, aliceSession)
    registry.putEntry(alice, aliceEntry)
    registry.putEntry(bob, entry(bob, LifetimeDefinition()))

    assertSame(aliceEntry, registry.getEntry(alice))
    assertTrue(registry.containsClient(alice))
    assertEquals(2, registry.entryCount)
    // A second put for a client that already has an entry throws instead of replacing it.
    assertThrows<IllegalStateException> { registry.putEntry(alice, entry(alice, LifetimeDefinition())) }

    aliceSession.terminate()
    assertNull(registry.findEntry(alice))
    registry.closeClient(bob)
    assertFalse(registry.containsClient(bob))
    assertEquals(0, registry.entryCount)
    lifetime.terminate()
  }

  @Test
  fun `a periodic prune that fails waits its interval before the next run`() {
    val errors = ByteArrayOutputStream()
    val stderr = System.err
    val lifetime = LifetimeDefinition()
    System.setErr(PrintStream(errors, true))
    try {
      val registry = ClientWireRegistry(lifetime, autoStart = false, keepAlive = true,
                                        timeout = Duration.ofSeconds(1), pingInterval = Duration.ofMillis(200))
      val alice = ClientId("alice")
      registry.putEntry(alice, entry(alice, LifetimeDefinition()).apply { timestamp = 0L }) // its expiry check fails here
      Thread.sleep(700)
    } finally {
      lifetime.terminate()
      System.setErr(stderr)
    }
    val runs = errors.toString().lines().count { it.startsWith("ERROR - #" + ClientWireRegistry::class.java.name) }
    // At 200 ms per run, 700 ms allows about three runs; the range up to 6 leaves room for
    // scheduling, while its upper bound catches failed runs that do not wait their interval.
    assertTrue(runs in 1..6, "failed runs in 700 ms at a 200 ms interval: $runs")
  }
}
