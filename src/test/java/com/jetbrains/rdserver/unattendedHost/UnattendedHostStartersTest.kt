package com.jetbrains.rdserver.unattendedHost

import com.intellij.host.HostExample
import com.intellij.ide.CommandLineProcessor
import com.jetbrains.rdserver.links.LinkStorage
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.nio.file.Path
import java.util.MissingResourceException

/** The starters as the host runs them, and command lines sent to the running host. */
class UnattendedHostStartersTest {
  companion object {
    private val port = ServerSocket(0).use { it.localPort }
  }

  private fun send(vararg args: String) = runBlocking { CommandLineProcessor.processExternalCommandLine(args.toList(), null).future.await() }

  @Test
  fun `from the host, the starter stops in premain at the hidden member lookup`(@TempDir project: Path) {
    assertThrows(RuntimeException::class.java) { HostExample.main(arrayOf("$project", "unattendedHost", "$project")) }
  }

  @Test
  fun `the unattended host checks its arguments, listens on loopback at the given port, links the project, then stops at the hidden flag`(@TempDir project: Path) {
    val usage = send("unattendedHost", "-x")
    assertEquals(1, usage.exitCode)
    assertTrue(usage.message!!.contains("-p <port>"), usage.message)
    assertEquals(1, send("unattendedHost", "-p").exitCode)

    val result = send("unattendedHost", "-p", "$port", "$project")
    assertEquals(3, result.exitCode, result.message) // the client-approval flag is read through a hidden member
    val socket = UnattendedModeManagerImpl.getInstance().serverSocket!!
    assertTrue(socket.inetAddress.isLoopbackAddress)
    assertEquals(port, socket.localPort)
    Socket(socket.inetAddress, port).close()
    assertTrue(LinkStorage.getInstance().httpLink!!.contains(project.fileName.toString()))
  }

  @Test
  fun `the universal starter hands the command line to the starter it names`(@TempDir project: Path) {
    val result = send("unattendedHostUniversal", "unattendedHost", "-p", "$port", "$project")
    assertEquals(3, result.exitCode, result.message)
    assertEquals(port, UnattendedModeManagerImpl.getInstance().serverSocket!!.localPort)
    // the dialog's names and its error message's key are hidden strings (empty): "" names the settings dialog
    assertThrows(MissingResourceException::class.java) { send("unattendedHostUniversal", "showDialog", "settings") }
    assertEquals(0, send("unattendedHostUniversal", "showDialog", "").exitCode)
  }

  @Test
  fun `a host listening on an IPv6 address gives a direct link whose host and port a client reads`() {
    val manager = UnattendedModeManagerImpl()
    val port = manager.initUnattendedMode(InetAddress.getByName("::1"), FixedPort(0)).address.second
    manager.serverSocket!!.close()
    val link = URI(manager.remoteDevDirectLink()!!)
    assertEquals(InetAddress.getByName("::1"), InetAddress.getByName(link.host))
    assertEquals(port, link.port)
  }
}
