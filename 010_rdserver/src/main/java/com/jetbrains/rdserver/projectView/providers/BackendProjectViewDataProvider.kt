/*
 * Publishes data for actions run against the backend project view, built from the selection a
 * client session has sent. It reads the session and selection from the snapshot, then keeps only
 * ProjectViewNode entries. An empty result becomes null, so later keys get null and not an empty
 * array. PSI file-system items are derived from those nodes through a local function, and most
 * keys are registered lazily so the work happens only when an action asks. Copy, cut, paste and
 * delete providers are published only when the session has file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // With no session or no selection, nothing is put into the sink, so every key below stays
    // absent.
    val session = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val selection: BackendProjectViewSelection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return
    val selectedNodes = selection.getNodes(session)
                          .filterIsInstance<ProjectViewNode<*>>()
                          .ifEmpty { null }

    // Not cached: each caller recomputes the list from the nodes, and nodes with no resolvable
    // file are dropped.
    fun psiItems(): List<PsiFileSystemItem>? {
      if (selectedNodes == null) return null
      val psiItems: List<PsiFileSystemItem> = selectedNodes.mapNotNull { node ->
        findPsiFileSystemItem(node)
      }
      if (psiItems.isEmpty()) return null
      return psiItems
    }

    // The selected elements come from psiItems() at the moment of use, giving an empty array when
    // nothing resolves.
    val delegator = object : CopyPasteDelegator(session.project, JPanel()) {
      override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> =
        psiItems()?.toTypedArray() ?: emptyArray()
    }

    // PSI items are computed lazily from the selected nodes
    sink[LangDataKeys.IDE_VIEW] = BackendIdeView { psiItems() }

    // Each provider is null for a client without write access.
    sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions(session) { delegator.copyProvider }
    sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions(session) { delegator.cutProvider }
    sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions(session) { delegator.pasteProvider }
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions(session) { BackendProjectViewDeleteElementProvider }

    // Set only for exactly one node; a selection of two gives null here while SELECTED_ITEMS still
    // holds both.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes?.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes?.toTypedArray()

    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) { selectedNodes?.toTypedArray<Navigatable>() }
    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
      psiItems()?.map { it.virtualFile }?.toTypedArray()
    }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
      // For several selected files, only the first resolved one is used.
      psiItems()?.firstOrNull()?.virtualFile
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
      // Node values are used directly, so PSI elements that are not files or directories are
      // included, unlike in psiItems().
      selectedNodes?.mapNotNull { node -> node.value as? PsiElement }?.toTypedArray()
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT) {
      selectedNodes?.firstNotNullOfOrNull { node -> node.value as? PsiElement }
    }
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      // First selected directory, else the directory of the first selected file
      psiItems()?.filterIsInstance<PsiDirectory>()?.firstOrNull()
      ?: psiItems()?.firstNotNullOfOrNull { psiItem -> (psiItem as? PsiFile)?.containingDirectory }
    }
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      val psiItems = psiItems() ?: return@lazy null
      // With distinct(), two files in one module give that module, while files spread over two
      // modules give null.
      val modules = psiItems.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }.distinct()
      modules.singleOrNull()
    }

    // The module context is only provided for a single selected node
    if (selectedNodes?.singleOrNull() == null) sink.lazyNull(LangDataKeys.MODULE_CONTEXT)
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      if (selectedNodes == null) return@lazy null
      selectedNodes.singleOrNull()?.let { node -> moduleContext(session.project, node.value) }
    }

    // Module contexts of the values of all selected nodes
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // A null selection passes an empty array, so moduleContexts gets no items.
      val items = if (selectedNodes == null) emptyArray()
      else selectedNodes.mapNotNull { node -> node.value }.toTypedArray()
      moduleContexts(session.project, items).toTypedArray()
    }

    // The module groups among the selected nodes
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      selectedNodes?.mapNotNull { node -> node.value as? ModuleGroup }?.toTypedArray()
    }
  }

  /**
   * The getter runs only after the permission check passes, so a provider is never built for a
   * client without write access.
   */
  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T?): T? =
    if (ClientPermissionManager.getInstance(session).hasFileWriteAccess()) {
      getter()
    }
    else null

  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    // Fallbacks are tried in order: the value as a file-system item, then the containing file of a
    // PSI value, then the node's virtual file. The return inside let leaves the function, so a PSI
    // value with a null containing file gives null without reaching the third step.
    return node.value as? PsiFileSystemItem
           // Try `PsiElement.containingFile`
           ?: (node.value as? PsiElement)?.let { return it.containingFile }
           // Given that ProjectViewNode's are special, try asking the node for the file
           ?: (node as? ProjectViewNode<*>)?.virtualFile?.let {
             // Resolves the virtual file to a PSI file or directory within the node's own project.
             PsiUtilCore.findFileSystemItem((node as ProjectViewNode<*>).project, it)
           }
  }
}
