/*
 * Checks backend log collection and delivery to clients. collectLogsBackend zips the directory
 * named by the idea.log.path system property, naming each entry under that directory's own name.
 * getLogsFromBackend then passes the zip to the ClientLogTransmission registered for the session,
 * and the request's uuid ties the sent file to the returned data. An owner's session gets the
 * logs, while the guest's call returns null.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.diagnostics.BackendDiagnosticsHost
import com.jetbrains.rdserver.diagnostics.ClientLogTransmission
import com.jetbrains.rdserver.diagnostics.collectLogsBackend
import com.jetbrains.rdserver.diagnostics.getLogsFromBackend
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipFile

class DiagnosticsTest {
  @Test
  fun `backend logs are collected into a zip and sent to the client that owns the host`() = runBlocking {
    val logDir = Files.createTempDirectory("logs")
    Files.writeString(logDir.resolve("idea.log"), "started\n")
    // The property points collection at the temporary directory and is cleared in finally, so
    // later tests see the default log path.
    System.setProperty("idea.log.path", logDir.toString())
    try {
      val zip = collectLogsBackend(null, false)
      // The directory holds one file, so the zip must hold exactly one entry, "<directory
      // name>/idea.log".
      ZipFile(zip).use { assertEquals(listOf("${logDir.fileName}/idea.log"), it.entries().toList().map { e -> e.name }) }

      // A blocking queue with a timed poll lets the test wait up to 10 seconds for send to be
      // called.
      val sent = java.util.concurrent.LinkedBlockingQueue<Pair<File, FileTransmissionRequest>>()
      val transmission = object : ClientLogTransmission {
        override fun requestLog(): FileTransmissionRequest? = null
        override fun receive(request: FileTransmissionRequest, target: File) {}
        override fun send(file: File, request: FileTransmissionRequest) { sent.add(file to request) }
      }
      val owner = RemoteAppSessionImpl(ClientId("owner"), ClientKind.OWNER)
      BackendDiagnosticsHost.register(owner, transmission)
      val data = getLogsFromBackend(null, owner)!!
      // The uuid in the returned data must equal the uuid of the request handed to send.
      assertEquals(data.uuid, sent.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!.second.uuid)

      // a guest is asked first; with no screen to ask on, the answer is no
      val guest = RemoteAppSessionImpl(ClientId("guest"), ClientKind.GUEST)
      // The guest gets the same transmission, so only its ClientKind differs from the owner's
      // case.
      BackendDiagnosticsHost.register(guest, transmission)
      assertNull(getLogsFromBackend(null, guest))
    }
    finally {
      System.clearProperty("idea.log.path")
    }
  }
}
