package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.platform.util.progress.ProgressReporter
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/** A client's side of log collection: it answers a request for its logs and receives files. */
interface ClientLogTransmission {
  /** Asks the client for its logs; null when it has none to give. */
  fun requestLog(): FileTransmissionRequest?

  /** Receives the file the client sends for [request], into [target]. */
  fun receive(request: FileTransmissionRequest, target: File)

  /** Sends [file] to the client. */
  fun send(file: File, request: FileTransmissionRequest)
}

/** Collects logs of one client session over its [transmission]. */
class BackendDiagnosticsHost(val transmission: ClientLogTransmission) {
  fun getLog(): FileTransmissionRequest? = transmission.requestLog()

  companion object {
    private val hosts = ConcurrentHashMap<ClientAppSession, BackendDiagnosticsHost>()

    fun register(session: ClientAppSession, transmission: ClientLogTransmission) {
      if (hosts.put(session, BackendDiagnosticsHost(transmission)) == null) Disposer.register(session) { hosts.remove(session) }
    }

    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = hosts[session] ?: error("no log transmission for ${session.clientId}")
  }
}

/** Sends files to the client of a session. */
class FileTransmissionHost(private val transmission: ClientLogTransmission) {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    CompletableFuture.supplyAsync { transmission.send(file, request) }
}

internal fun ClientAppSession.transmissionHost() = FileTransmissionHost(BackendDiagnosticsHost.getInstance(this).transmission)

/** Receives the logs the client sends for [request] into a temporary zip. */
internal fun ClientAppSession.transmitLog(request: FileTransmissionRequest, clientDescription: String): File {
  val target = File.createTempFile("client-logs-", ".zip")
  BackendDiagnosticsHost.getInstance(this).transmission.receive(request, target)
  return target
}

/** The logs of one client as (archive or null, folder name in the bundle, error or null). */
internal suspend fun ProgressReporter.collectSessionLogs(session: ClientAppSession): Triple<File?, String, String?> = itemStep {
  runCatching { getLogsFromClient(session) }.fold({ Triple(it, session.name, null) }, { Triple(null, session.name, it.message ?: it.toString()) })
}

/** Writes the backend's log folder and the clients' logs into [output]. */
internal fun zipLogs(project: Project?, output: File, userLogs: List<Triple<File?, String, String?>>) {
  Compressor.Zip(output).use { zip ->
    val logDir = Path.of(PathManager.getLogPath())
    if (Files.isDirectory(logDir)) zip.addDirectory(logDir.fileName.toString(), logDir)
    archiveUserLogs(userLogs, UniqueNameGenerator().apply { generateUniqueName(logDir.fileName.toString()) }, zip)
  }
}
