// Stand-in for the IDE host: the platform's log-transmission helpers.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Files
import java.nio.file.Path

class LogTransmissionException(message: String) : Exception(message)

/** Deletes this temporary file or folder with all it holds. */
fun Path.deleteTempDirectory() {
  if (!Files.exists(this)) return
  Files.walk(this).use { paths -> paths.sorted(Comparator.reverseOrder()).forEach { Files.deleteIfExists(it) } }
}
