/*
 * Checks ForwardedPortValidator and ForwardedPortsFilter against a small set of forwarded ports.
 * Each ForwardedPort here has a name, a first and a second port number and a configuration that is
 * Global, Exposed or per-client with a direction; the second number may be null for Exposed ports.
 * The validator returns null to accept a new port, or a PortForwardingResult that says why it
 * refuses. The filter extension functions pick ports by direction or by the port number on one
 * side.
 */
package com.jetbrains.rdserver

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortValidator
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class PortForwardingTest {
  /**
   * Both fixtures use the same client id and differ only in direction, so the cases below vary
   * direction alone.
   */
  private val direct = PortConfiguration.PerClient("c1", PortDirectionType.DIRECT)
  private val reversed = PortConfiguration.PerClient("c1", PortDirectionType.REVERSED)

  @Test
  fun `validator accepts a free port and refuses by range, duplicate and cycle`() {
    val existing = listOf(ForwardedPort("web", 8080, 18080, PortConfiguration.Global), ForwardedPort("back", 9000, 8081, reversed))
    assertNull(ForwardedPortValidator.validatePort(existing, ForwardedPort("new", 3000, 13000, direct)))
    // 70000 lies above the range 1..65535, and the result reports both the port and that range.
    assertEquals(PortForwardingResult.PortOutOfValidRange(70000, 1..65535), ForwardedPortValidator.validatePort(existing, ForwardedPort("big", 70000, 1, direct)))
    // 8080 is already the first port of the Global "web" entry.
    assertEquals(PortForwardingResult.PortAlreadyForwarded(8080), ForwardedPortValidator.validatePort(existing, ForwardedPort("again", 8080, 1, direct)))
    // a direct port whose backend side is the backend side of a reversed one
    assertEquals(PortForwardingResult.PortAlreadyForwarded(8081), ForwardedPortValidator.validatePort(existing, ForwardedPort("dup", 8081, 1, direct)))
    // A reversed port whose first number, 9000, matches the first number of the reversed "back"
    // entry is refused as well.
    assertEquals(PortForwardingResult.PortAlreadyForwarded(9000), ForwardedPortValidator.validatePort(existing, ForwardedPort("rev", 9000, 1, reversed)))
    // An Exposed port with no second number and a first number not used elsewhere is accepted.
    assertNull(ForwardedPortValidator.validatePort(existing, ForwardedPort("exposed", 4000, null, PortConfiguration.Exposed)))
  }

  @Test
  fun `filter splits ports by direction and side`() {
    val ports = listOf(ForwardedPort("a", 1000, 2000, PortConfiguration.Global), ForwardedPort("b", 3000, 1000, reversed),
                       ForwardedPort("c", 1000, null, PortConfiguration.Exposed))
    with(ForwardedPortsFilter) {
      // The Global port counts as direct and the reversed one does not; the Exposed one falls in
      // neither direction.
      assertEquals(listOf("a"), ports.filterPortsByDirection(PortDirectionType.DIRECT).map { it.name })
      assertEquals(listOf("b"), ports.filterPortsByDirection(PortDirectionType.REVERSED).map { it.name })
      // 1000 is the first number of the Global "a" and the second number of the reversed "b", so
      // both match on the backend side; the Exposed "c", also on 1000, is left out.
      assertEquals(listOf("a", "b"), ports.filterBackendForwardedPorts(1000).map { it.name })
      // 2000 is the second number of "a", which is its frontend side.
      assertEquals(listOf("a"), ports.filterFrontendForwardedPorts(2000).map { it.name })
      assertEquals(listOf("b"), ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, 3000).map { it.name })
    }
  }
}
