// Stand-in for the IDE host: the fingerprints of sessions, kept as JSON in a session's log folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.nio.file.Files
import java.nio.file.Path

@Serializable
data class Fingerprint(val fingerprint: String)

/** A client's session fingerprint: the host it joined and the name it came under. */
data class ClientFingerprint(val fingerprint: String) {
  companion object {
    fun from(uri: java.net.URI, displayName: String): ClientFingerprint = ClientFingerprint("$displayName@${uri.host}:${uri.port}")
  }
}

class FingerprintJsonManager {
  /** Adds a client's fingerprint to the fingerprint file. */
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    val path = projectFingerprintFilePath
    val all = (if (Files.exists(path)) getFingerprints(path, true) else emptyList()) + Fingerprint(fingerprint.fingerprint)
    Files.createDirectories(path.toAbsolutePath().parent)
    Files.writeString(path, Json.encodeToString(ListSerializer(Fingerprint.serializer()), all))
  }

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
