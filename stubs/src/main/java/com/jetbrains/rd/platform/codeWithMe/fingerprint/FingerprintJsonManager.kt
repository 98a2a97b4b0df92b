// Stand-in for the IDE host: the stored fingerprints of projects (a JSON array of strings at -Didea.fingerprints.path).
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.nio.file.Files
import java.nio.file.Path

class FingerprintJsonManager {
  class Entry(val fingerprint: String)

  val projectFingerprintFilePath: Path = Path.of(System.getProperty("idea.fingerprints.path") ?: "fingerprints.json")

  fun getFingerprints(path: Path, createIfMissing: Boolean): List<Entry> {
    if (!Files.exists(path)) return emptyList()
    return Regex("\"([^\"]*)\"").findAll(Files.readString(path)).map { Entry(it.groupValues[1]) }.toList()
  }
}
