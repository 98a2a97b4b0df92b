// Stand-in for the IDE host: the stored fingerprints of projects (a JSON array of strings at -Didea.fingerprints.path).
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.nio.file.Files
import java.nio.file.Path

data class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {

  val projectFingerprintFilePath: Path = Path.of(System.getProperty("idea.fingerprints.path") ?: "fingerprints.json")

  fun getFingerprints(path: Path, createIfMissing: Boolean): List<Fingerprint> {
    if (!Files.exists(path)) return emptyList()
    return Regex("\"([^\"]*)\"").findAll(Files.readString(path)).map { Fingerprint(it.groupValues[1]) }.toList()
  }

  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }
}
