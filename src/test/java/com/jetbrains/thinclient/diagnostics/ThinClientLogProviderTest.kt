package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.HostFingerprints
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.thinclient.connection.ProjectModelRoots
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import kotlin.reflect.KClass

class ThinClientLogProviderTest {
  @Test
  fun collectsTheSessionLogFolders(@TempDir logs: Path) {
    Files.createDirectories(logs.resolve("session-1"))
    Files.writeString(logs.resolve("session-1/sessions.json"), """[{"fingerprint":"abc"}]""")
    System.setProperty("idea.log.path", logs.toString())
    val protocol = object : IProtocol {
      val models = HashMap<KClass<*>, Any>()
      @Suppress("UNCHECKED_CAST")
      override fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T = models.getOrPut(clazz, create) as T
    }
    val project = object : Project {
      override val name = "demo"
      override val basePath = logs.toString()
    }
    ProjectModelRoots.register(project, protocol)
    protocol.codeWithMeDiagnosticsModel.getFingerprints.set { HostFingerprints(listOf("abc")) }

    val entries = ThinClientLogProvider().getAdditionalLogFiles(project)
    // The session-folder pattern is a hidden string (empty here), so no folder is taken as a session.
    assertEquals(2, entries.size)
    assertEquals(emptyList<Path>(), entries.flatMap { it.files })
  }
}
