package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PortForwardingTabStateTest {
  private val session = object : ClientAppSession {
    override val clientId = ClientId("guest")
    override val type = ClientKind.GUEST
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }

  @Test
  fun `the tab lists forwarded ports by kind and follows additions, renames and removals`() {
    val state = PortForwardingTabState()
    val updater = PortForwardingTabStateUpdater(Lifetime.Eternal, state)
    val direct = ForwardedPort("web", 8080, 18080, PortConfiguration.Global)
    val reverse = ForwardedPort("db", 5432, 15432, PortConfiguration.PerClient("guest", PortDirectionType.REVERSED))
    val exposed = ForwardedPort("api", 9000, null, PortConfiguration.Exposed)
    listOf(direct, reverse, exposed, direct).forEach { updater.portAdded(session, it) }

    assertEquals(listOf("db", "web", "api"), state.allForwardedPorts.map { it.name })
    updater.nameChanged(session, direct, "web", "site")
    assertEquals("site", state.directForwardPorts.single().name)

    updater.portRemoved(session, reverse)
    assertEquals(listOf("site", "api"), state.allForwardedPorts.map { it.name })
    assertEquals("api", state.removeForwardedPortAt(1)!!.name) // an index over reverse, direct, exposed ports
    assertEquals(listOf("site"), state.allForwardedPorts.map { it.name })
  }
}
