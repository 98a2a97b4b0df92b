package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.util.io.Compressor
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rdserver.diagnostics.ClientLogTransmission
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/**
 * The client's end of file transmission: files it sends wait until the backend receives them for their request,
 * files the backend sends wait until the client takes them.
 */
class ThinClientFileTransmission : ClientLogTransmission {
  private val toBackend = ConcurrentHashMap<UUID, Pair<File, CompletableFuture<Unit>>>()
  private val toClient = ConcurrentHashMap<UUID, CompletableFuture<File>>()

  /** Offers [file] for [request]; the future completes once the backend has received it. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    CompletableFuture<Unit>().also { toBackend[request.uuid] = file to it }

  /** The file the backend sends for [request], once it is here. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> = toClient.computeIfAbsent(request.uuid) { CompletableFuture() }

  /** Zips the client's log folder and offers it to the backend. */
  override fun requestLog(): FileTransmissionRequest? {
    val logDir = Path.of(PathManager.getLogPath())
    if (!Files.isDirectory(logDir)) return null
    val zip = File.createTempFile("client-logs-", ".zip")
    Compressor.Zip(zip).use { it.addDirectory(logDir.fileName.toString(), logDir) }
    return FileTransmissionRequest(zip.name, UUID.randomUUID()).also { sendFileAsync(zip, it) }
  }

  override fun receive(request: FileTransmissionRequest, target: File) {
    val (file, sent) = toBackend.remove(request.uuid) ?: error("no file was sent for ${request.name}")
    try {
      file.copyTo(target, overwrite = true)
      sent.complete(Unit)
    }
    catch (e: Exception) {
      sent.completeExceptionally(e)
      throw e
    }
  }

  override fun send(file: File, request: FileTransmissionRequest) {
    val copy = File.createTempFile("transmitted-", "-" + request.name)
    file.copyTo(copy, overwrite = true)
    receiveFileAsync(request).complete(copy)
  }
}
