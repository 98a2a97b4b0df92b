/*
 * Checks the data that BackendProjectViewDataProvider gives backend actions for a client's
 * project-view selection. provide builds a DataSnapshot that answers only the project session and
 * a one-node selection. It then finds the provider among the BackendActionDataProvider extensions
 * registered by HostExample and lets it fill a DataSink. The assertions read the file, paste
 * target, IDE view, module, module groups and copy provider from that sink; the copy provider
 * depends on the guest's file write permission held by ClientPermissionManager.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.host.HostExample
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDataProvider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ProjectViewDataTest {
  /**
   * A project with only a name and a base path, shared by the directory and the file below.
   */
  private val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }
  private val src = object : PsiDirectory {
    override val project = this@ProjectViewDataTest.project
    // A directory has no containing file, so this is null.
    override val containingFile: PsiFile? = null
    override val virtualFile = VirtualFile("/tmp/demo/app/src")
  }
  private val main = object : PsiFile {
    override val project = this@ProjectViewDataTest.project
    // A file is its own containing file.
    override val containingFile: PsiFile get() = this
    override val virtualFile = VirtualFile("/tmp/demo/app/src/Main.kt")
    override val containingDirectory = src
  }

  /**
   * The default node selects Main.kt; passing another node changes the selection while the session
   * stays the same.
   */
  private fun provide(session: RemoteProjectSessionImpl, node: ProjectViewNode<*> = object : ProjectViewNode<PsiFile>(project, main) {}): DataSink {
    val snapshot = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T> get(key: DataKey<T>): T? = when (key) {
        BackendDataKeys.PROJECT_SESSION -> session as T
        BackendDataKeys.PROJECT_VIEW_SELECTION -> BackendProjectViewSelection(listOf(node)) as T
        else -> null
      }
    }
    // the provider that the host registered from plugin.xml, found on the point that backend actions read
    val provider = BackendActionDataProvider.EP.extensionList.first { it is BackendProjectViewDataProvider }
    // The provider writes into a fresh sink, so each call reflects the permissions in force when
    // it is made.
    return DataSink().also { provider.dataSnapshot(it, snapshot) }
  }

  companion object {
    /**
     * Extensions are registered once, when the companion is first initialised, before any test
     * looks up the extension point.
     */
    init { HostExample.registerExtensions() }
  }

  @Test
  fun `a client's project-view selection gives actions its files, folder, module, module groups and, with write access, the clipboard`() {
    // The module's path /tmp/demo/app contains Main.kt's path, and the module is read back below
    // under the name app.
    ModuleManager.register(project, Module("app", "/tmp/demo/app"))
    val guest = RemoteProjectSessionImpl(RemoteAppSessionImpl(ClientId("guest-pv"), ClientKind.GUEST), project)
    val data = provide(guest)
    assertEquals(main.virtualFile, data[CommonDataKeys.VIRTUAL_FILE])
    // For a selected file the paste target is its containing directory, src.
    assertEquals(src, data[LangDataKeys.PASTE_TARGET_PSI_ELEMENT])
    assertEquals(listOf(src), data[LangDataKeys.IDE_VIEW]!!.getDirectories().toList())
    assertEquals("app", data[PlatformCoreDataKeys.MODULE]?.name)
    assertEquals("app", data[LangDataKeys.MODULE_CONTEXT]?.name) // one node selected
    // Without write permission for the guest, no copy provider is given.
    assertNull(data[PlatformDataKeys.COPY_PROVIDER])
    assertEquals(emptyList<ModuleGroup>(), data[ModuleGroup.ARRAY_DATA_KEY]?.toList()) // a file is no module group
    val group = ModuleGroup(listOf("libs"))
    // Selecting a module group node yields that group as the single item of the array.
    assertEquals(listOf(group), provide(guest, object : ProjectViewNode<ModuleGroup>(project, group) {})[ModuleGroup.ARRAY_DATA_KEY]?.toList())

    // Granting file write to the same session makes the next provide call offer a copy provider.
    ClientPermissionManager.getInstance(guest).fileWriteGranted = true
    assertNotNull(provide(guest)[PlatformDataKeys.COPY_PROVIDER])
  }
}
