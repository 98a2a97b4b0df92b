/*
 * Checks intention handling for guest sessions. AltEnterMenu builds a popup model from
 * CachedIntentions. For a guest it keeps the error fix and leaves out the RunInspectionIntention
 * entry. The item ids it returns are then used to request a preview and to run the action.
 * RemoteModCommandExecutor is checked through ModCommandExecutorImpl's listener list. A guest's
 * ModNavigate is passed on unchanged, while a ModUpdateSystemOptions is replaced by a
 * ModDisplayMessage of kind ERROR. The second test undoes its global registrations in finally.
 */
package com.jetbrains.rdserver

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewInfo
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewProvider
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.ui.intentions.AltEnterMenu
import com.jetbrains.rdserver.ui.intentions.RemoteModCommandExecutor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.TimeUnit

class IntentionsTest {
  private val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }
  /**
   * The file reports itself as its own containing file and has no directory.
   */
  private val file = object : PsiFile {
    override val project = this@IntentionsTest.project
    override val containingFile: PsiFile get() = this
    override val virtualFile = VirtualFile("/tmp/demo/Main.kt")
    override val containingDirectory: PsiDirectory? = null
  }
  /**
   * Each call builds a new editor over a new document, so the tests share no text.
   */
  private fun editor() = object : Editor {
    override val document = DocumentImpl("val x = 1")
    override val project = this@IntentionsTest.project
  }

  @Test
  fun `Alt+Enter menu lists what the client may use, previews and runs the chosen intention`() {
    val invoked = ArrayList<String>()
    // One object is both the action and its preview provider, so the preview comes from
    // generatePreview and running comes from invoke.
    val addType = object : IntentionAction, IntentionPreviewProvider {
      override fun getText() = "Add type"
      override fun invoke(project: Project, editor: Editor?, file: PsiFile?) { invoked.add(getText()) }
      override fun generatePreview(project: Project, editor: Editor, file: PsiFile) = IntentionPreviewInfo.Html("val x: Int = 1")
    }
    val editor = editor()
    // Registers which PsiFile belongs to this editor.
    PsiUtilBase.register(editor, file)
    val intentions = CachedIntentions(errorFixes = listOf(IntentionActionWithTextCaching(addType)),
                                      intentions = listOf(IntentionActionWithTextCaching(RunInspectionIntention("unused"))))
    // A guest project session; the item list expected below depends on that.
    val guest = RemoteProjectSessionImpl(RemoteAppSessionImpl(ClientId("guest-ae"), ClientKind.GUEST), project)
    val model = AltEnterMenu(guest, editor).createModel(LifetimeDefinition(), intentions)
    val items = model.items.value!!.items
    // Only the error fix is listed, with kind ErrorFix; the inspection-running intention given in
    // intentions does not appear.
    assertEquals(listOf("Add type" to RdPopupMenuItemKind.ErrorFix), items.map { it.text.text to it.kind })
    // The HTML preview reaches the client as an RdIntentionPreviewInfo with the same text, "val x:
    // Int = 1".
    assertEquals(RdIntentionPreviewInfo("val x: Int = 1"), model.previewItem.start(LifetimeDefinition(), items[0].id).result.get(10, TimeUnit.SECONDS))
    // Running the item answers true, and invoked shows the action ran exactly once.
    assertTrue(model.executeItem.start(LifetimeDefinition(), items[0].id).result.get(10, TimeUnit.SECONDS))
    assertEquals(listOf("Add type"), invoked)
    // The model counts as prepared after these calls.
    assertTrue(model.isPrepared.value)
  }

  @Test
  fun `a guest's mod commands that change the IDE's options are refused`() {
    val guestSession = RemoteAppSessionImpl(ClientId("guest-mc"), ClientKind.GUEST)
    // Registering the session lets the executor find it by client id; it is unregistered in
    // finally.
    ClientSessionsManager.register(guestSession)
    val editor = editor()
    // Ties the editor to the guest's client id, so commands run in it are treated as the guest's.
    ClientEditorManager.register(editor, guestSession.clientId)
    val applied = ArrayList<ModCommand>()
    val listener: (ModCommand) -> Unit = { applied.add(it) }
    // The listener records every command that reaches the base executor, in order.
    ModCommandExecutorImpl.listeners.add(listener)
    try {
      val context = ActionContext(project, 0)
      RemoteModCommandExecutor().executeInteractively(context, ModNavigate("/tmp/demo/Main.kt", 4), editor)
      RemoteModCommandExecutor().executeInteractively(context, ModUpdateSystemOptions(listOf("font.size")), editor)
      // The navigation reaches the executor unchanged as the first recorded command.
      assertEquals(ModNavigate("/tmp/demo/Main.kt", 4), applied[0])
      // The options update never reaches the executor as itself; the second recorded command is an
      // error message instead.
      assertEquals(ModDisplayMessage.MessageKind.ERROR, (applied[1] as ModDisplayMessage).kind)
    }
    finally {
      ModCommandExecutorImpl.listeners.remove(listener)
      ClientSessionsManager.unregister(guestSession)
    }
  }
}
