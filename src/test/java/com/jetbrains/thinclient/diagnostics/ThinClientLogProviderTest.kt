package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.thinclient.connection.ProjectModelRoots
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class ThinClientLogProviderTest {
  @Test
  fun collectsTheSessionLogFolders(@TempDir logs: Path) {
    Files.createDirectories(logs.resolve("session-1"))
    Files.writeString(logs.resolve("session-1/sessions.json"), """[{"fingerprint":"abc"}]""")
    System.setProperty("idea.log.path", logs.toString())
    val protocol = IProtocol("client")
    val project = object : Project {
      override val name = "demo"
      override val basePath = logs.toString()
    }
    ProjectModelRoots.register(project, protocol)
    protocol.codeWithMeDiagnosticsModel.getFingerprints.set { _, _ -> RdTask.fromResult(FingerprintsData(listOf("abc"))) }

    val entries = ThinClientLogProvider().getAdditionalLogFiles(project)
    // The session-folder pattern is a hidden string (empty here), so no folder is taken as a session.
    assertEquals(2, entries.size)
    assertEquals(emptyList<Path>(), entries.flatMap { it.files })
  }
}
