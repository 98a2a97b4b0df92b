package com.intellij.platform.split.connection.network

import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** Debian's coturn on a free loopback port, with one long-term user, for as long as it is open. */
class Coturn(val user: String = "alice", val password: String = "secret", val realm: String = "test.realm") : AutoCloseable {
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
    Thread { lines.forEachLine { } }.apply { isDaemon = true }.start()
    Thread.sleep(200)
  }

  override fun close() {
    process.destroy()
    process.waitFor(5, TimeUnit.SECONDS)
  }
}
