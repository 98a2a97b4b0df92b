/*
 * Starts a TURN server process on a free loopback UDP port with one long-term credential and stops
 * it on close. Construction blocks in two stages: first until the server's log prints a readiness
 * line, then until it answers a STUN binding request, so a test can send to address as soon as the
 * object exists.
 */
package com.intellij.platform.split.connection.network

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** Debian's coturn on a free loopback port, with one long-term user, for as long as it is open. */
class Coturn(val user: String = "alice", val password: String = "secret", val realm: String = "test.realm") : AutoCloseable {
  /**
   * A UDP socket bound to port 0 and closed again yields a free port number; the pid file and user
   * database paths below reuse it, so two servers get separate files.
   */
  val address: InetSocketAddress = InetSocketAddress(InetAddress.getLoopbackAddress(), DatagramSocket(0, InetAddress.getLoopbackAddress()).use { it.localPort })
  private val process: Process = ProcessBuilder(
    "turnserver", "-n", "--listening-ip=127.0.0.1", "--relay-ip=127.0.0.1", "--listening-port=${address.port}",
    "--lt-cred-mech", "--user=$user:$password", "--realm=$realm", "--no-tls", "--no-dtls", "--no-cli",
    "--allow-loopback-peers", "--log-file=stdout", "--simple-log", "--pidfile=/tmp/coturn-${address.port}.pid",
    "--userdb=/tmp/coturn-${address.port}.db",
  ).redirectErrorStream(true).start()

  init {
    val lines = process.inputStream.bufferedReader()
    while (true) {
      val line = lines.readLine() ?: error("turnserver ended before it was ready")
      if ("Total General servers" in line) break
    }
    // After readiness, the rest of the output is drained on a daemon thread, so the server does
    // not block on a full pipe and the thread does not keep the JVM alive.
    Thread { lines.forEachLine { } }.apply { isDaemon = true }.start()
    awaitBindingAnswer()
  }

  /** Sends plain STUN binding requests until the server answers one: its UDP listener is then open. */
  private fun awaitBindingAnswer() {
    // A 20-byte STUN header: message type 1 for a binding request, body length 0, the fixed magic
    // cookie and a random 12-byte transaction id.
    val request = ByteBuffer.allocate(20).putShort(1).putShort(0).putInt(0x2112A442).put(Random.nextBytes(12)).array()
    DatagramSocket(0, InetAddress.getLoopbackAddress()).use { socket ->
      socket.soTimeout = 200
      // Up to 50 tries with a 200 ms receive timeout, about 10 seconds in all; any reply counts as
      // an answer, and its content is not checked.
      repeat(50) {
        socket.send(DatagramPacket(request, request.size, address))
        try {
          socket.receive(DatagramPacket(ByteArray(1500), 1500))
          return
        }
        catch (_: SocketTimeoutException) {
        }
      }
    }
    error("turnserver does not answer on $address")
  }

  override fun close() {
    // destroy asks the process to end, and the wait of at most 5 seconds keeps close from hanging
    // on a server that does not exit.
    process.destroy()
    process.waitFor(5, TimeUnit.SECONDS)
  }
}
