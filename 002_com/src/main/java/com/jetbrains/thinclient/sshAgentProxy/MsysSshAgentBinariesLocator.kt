package com.jetbrains.thinclient.sshAgentProxy

import java.io.File
import java.nio.file.Path

/** Finds the folder of the `ssh-agent` and `ssh-add` binaries (the msys ones on Windows) on the search path. */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() = System.getenv("PATH").orEmpty().split(File.pathSeparator).map { Path.of(it) }
              .firstOrNull { dir -> listOf("ssh-agent", "ssh-agent.exe").any { dir.resolve(it).toFile().canExecute() } }
            ?: error("no ssh-agent on the search path")
}
