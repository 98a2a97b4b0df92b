// Stand-in for the IDE host: the fingerprints of sessions, kept as JSON in a session's log folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.nio.file.Files
import java.nio.file.Path

@Serializable
data class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  /** The fingerprints of this host's projects (-Didea.fingerprints.path, else in the log folder). */
  val projectFingerprintFilePath: Path
    get() = System.getProperty("idea.fingerprints.path")?.let { Path.of(it) } ?: com.intellij.openapi.application.PathManager.getLogDir().resolve(SESSIONS_JSON)

  fun getFingerprints(path: Path, deleteBroken: Boolean): List<Fingerprint> = try {
    Json.decodeFromString(ListSerializer(Fingerprint.serializer()), Files.readString(path))
  }
  catch (e: Exception) {
    if (deleteBroken) Files.deleteIfExists(path)
    emptyList()
  }

  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }
}
