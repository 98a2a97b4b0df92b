/*
 * Helpers for a transfer test: they write a temporary file of random bytes, wait for a send to
 * finish, take a file the backend sent, and delete files afterwards, with file work run on the IO
 * dispatcher.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlin.random.Random

/** A temporary file of [size] random bytes to transfer. */
internal suspend fun createTransferFile(size: Long): File = withContext(Dispatchers.IO) {
  File.createTempFile("file-transfer-", ".bin").also { file ->
    file.outputStream().buffered().use { out ->
      val chunk = ByteArray(64 * 1024)
      // Writes in 64 KiB chunks, so a size of 100000 gives one full 65536-byte chunk followed by
      // 34464 bytes.
      var left = size
      // A size of zero or less writes nothing and leaves an empty file.
      while (left > 0) {
        Random.nextBytes(chunk)
        val n = minOf(left, chunk.size.toLong()).toInt()
        out.write(chunk, 0, n)
        left -= n
      }
    }
  }
}

internal suspend fun awaitTransmission(transmission: CompletableFuture<Unit>) = transmission.await()

/**
 * Returns false when the deletion fails instead of throwing.
 */
internal suspend fun removeFile(file: File) = withContext(Dispatchers.IO) { file.delete() }

/** The file the backend sends for [request]. */
internal suspend fun receiveFile(service: ThinClientFileTransmission, request: FileTransmissionRequest): File? =
  service.receiveFileAsync(request).await()

/** Lets go of a received file. */
internal suspend fun releaseFile(file: File) = removeFile(file)
