// Stand-in for the IDE host: the IDE's folders; the log folder comes from -Didea.log.path (else ./log).
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic fun getLogPath(): String = System.getProperty("idea.log.path") ?: Path.of("log").toAbsolutePath().toString()
  @JvmStatic fun getLogDir(): Path = Path.of(getLogPath())
}
