/*
 * Adapts a thin-client project tree, driven by the binding's model, to the platform's project view
 * pane. ThinClientTreeModel supplies the nodes, and an AsyncTreeModel wraps it for the Swing tree
 * that createComponent builds. Most tree work needs createComponent to have run first, and reloads
 * go through the model's runOrInvokeLater. Selection requests search the tree for a node id and,
 * if that fails and a file is known, fall back to selectInTarget. A companion table decodes the
 * literal strings used for the tree name, the popup place and a registry key, caching each result.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/**
 * Answers selection requests through ActionCallback and Promise rather than returning
 * synchronously; the id, title, weight and icon all come from binding.model.
 */
class ThinClientProjectViewPane(val binding : ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project),
  AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
  private val myTreeModel = ThinClientTreeModel(binding)
  /**
   * Passing this as the Disposable parent ties the async model's lifetime to the pane.
   */
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  private var myPanel: JComponent? = null
  val model: ThinClientTreeModel
    get() = myTreeModel
  val selectInTarget: ThinClientProjectViewSelectInTarget = ThinClientProjectViewSelectInTarget(this)
  /**
   * Holds the tree once createComponent builds it and null after dispose, so observers see the
   * tree appear and go away.
   */
  val treeProperty: Property<JTree?> = Property<JTree?>(null)

  override fun getId(): String = binding.model.id

  override fun getWeight(): Int = binding.model.weight
  override fun getTitle(): String = binding.model.name
  override fun getIcon(): Icon {
    // Falls back to the standard project icon both when the model has no icon and when fromModel
    // yields none.
    val iconModel = binding.model.icon ?: return AllIcons.Toolwindows.ToolWindowProject
    return iconModel.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  }

  /**
   * All of these view-option checks return false, so the platform offers none of these toggles for
   * this pane.
   */
  override fun supportsManualOrder(): Boolean = false
  override fun supportsAbbreviatePackageNames(): Boolean = false
  override fun supportsCompactDirectories(): Boolean = false
  override fun supportsFlattenModules(): Boolean = false
  override fun supportsHideEmptyMiddlePackages(): Boolean = false
  override fun supportsShowExcludedFiles(): Boolean = false
  override fun supportsShowLibraryContents(): Boolean = false
  override fun supportsShowModules(): Boolean = false
  override fun supportsFoldersAlwaysOnTop(): Boolean = false
  override fun supportsSortByType(): Boolean = false
  override fun supportsSortByTime(): Boolean = false

  override fun createComponent(): JComponent {
    // The tree and its handlers are built on the first call only; later calls reuse them.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The tree name is the pane id followed by a suffix taken from the string table.
      myTree.setName(id + decodeString(-2019264420 + 18434, -2019264420 + 9561, 133429729744736L.toInt()))
      myTree.isRootVisible = false
      myTree.setShowsRootHandles(true)
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      TreeDnDInstaller(myTree).installOn(myTree)
      initTreeHandlers()
      // enableDnD returns early in a headless environment or when the model disables drag and
      // drop.
      enableDnD()
      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      // The tree is published only after its actions, speed search and drag-and-drop setup are
      // installed.
      treeProperty.set(myTree)
      myTree.addMouseListener(TreeMouseListener())
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      // Context menu actions come from the binding's popup group; the place string comes from the
      // string table.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
                                    decodeString(-2019264420 + 18429, 2019264420 - 2435, 133429729744736L.toInt()))
    }

    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      // On later calls this re-applies the current look and feel to the existing scroll pane
      // instead of building a new one.
      SwingUtilities.updateComponentTreeUI(myPanel)
    }

    return myPanel!!
  }

  override fun dispose() {
    // Clears the published tree before the base dispose, so listeners stop using it.
    treeProperty.set(null)

    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape cancels a pending cut: it empties cutMarker and reloads the tree from the root, and
    // update enables it only while cutMarker holds something.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.setEnabled(ThinClientCopyPasteProvider.cutMarker.any())
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, this.tree)

    EnterKeyHandler().registerCustomShortcutSet(CommonShortcuts.ENTER, this.tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    // The same ThinClientCopyPasteProvider object serves delete, copy, cut and paste.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val selectedNodes = selectedNodes
    val selectedVirtualFiles = selectedVirtualFiles

    // truncate data if multiple nodes are selected
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
    // SELECTED_ITEMS always carries the full selection, even when it is an empty array.
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes

    // truncate data if multiple nodes are selected
    sink[CommonDataKeys.VIRTUAL_FILE] = selectedVirtualFiles.singleOrNull()
    // An empty file list is exposed as null; for example, two selected nodes with files give a
    // null VIRTUAL_FILE and an array of two.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = if (selectedVirtualFiles.isEmpty()) null else selectedVirtualFiles
  }

  override fun enableDnD() {
    if (application.isHeadlessEnvironment || !binding.model.dndEnabled) return

    // Sources and targets are registered only while this registry flag is on; both receive this
    // pane.
    val isDndTreeEnabled = Registry.`is`(decodeString(-51641580 - 56683, -51641580 - 34026, 38886582203034L.toInt()))
    if (isDndTreeEnabled) {
      val target = ThinClientDnDTarget(this)
      val source = ThinClientDnDSource(this)
      val instance: DnDManager = DnDManager.getInstance()
      instance.registerSource(source, myTree)
      instance.registerTarget(target, myTree)
    }
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget = selectInTarget
  /**
   * The restoreExpandedPaths flag is ignored; expanded paths are always saved and restored.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback = updateFromRoot()

  /**
   * Returns REJECTED until createComponent has built the tree. Otherwise it saves the expanded
   * paths, invalidates the model so its nodes reload, restores the paths, and returns DONE without
   * waiting for the reload.
   */
  fun updateFromRoot(): ActionCallback {
    if (myTree == null) return ActionCallback.REJECTED
    saveExpandedPaths()
    myTreeModel.invalidate()
    restoreExpandedPaths()
    return ActionCallback.DONE
  }

  /**
   * Walks the loaded paths without loading new nodes, since allowLoading is false, and then
   * refreshes those paths with structure set to false.
   */
  fun updatePresentationsFromRoot() {
    if (myTree == null) return

    myTreeModel.runOrInvokeLater {
      val paths = mutableListOf<TreePath>()
      myAsyncTreeModel.accept({ path ->
                                paths.add(path)
                                TreeVisitor.Action.CONTINUE
                              }, false)
        .onSuccess { myTreeModel.refresh(paths, false) }
    }
  }

  /**
   * The visitor picks at most one path; if none is found nothing is refreshed, and structure is
   * passed straight to the model's refresh.
   */
  fun refresh(visitor: TreeVisitor, allowLoading : Boolean, structure : Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading)
        .onSuccess { path ->
          if(path != null) myTreeModel.refresh(listOf(path), structure)
        }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }

  /**
   * Anything that is not a ThinClientProjectViewNode with an id gets a cancelled promise instead
   * of a tree search.
   */
  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val cb = ActionCallback()

    val node = element as? ThinClientProjectViewNode
    val promise: Promise<TreePath> = if (node != null && node.id != null) {
      select(node.id!!, requestFocus)
    } else {
      Promises.cancelledPromise()
    }

    // If the search fails and a file is known, selection by file settles the callback; with no
    // file the callback is rejected.
    promise.onSuccess {
      cb.setDone()
    }.onError {
      if (file == null) {
        cb.setRejected()
      }
      else {
        selectInTarget.selectIn(myProject, file, requestFocus)
          .onSuccess {
            cb.setDone()
          }
          .onError {
            cb.setRejected()
          }
      }
    }

    return cb
  }

  /**
   * Looks up the node with this id through a ThinClientTreeVisitor over binding.model.
   */
  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    return select(ThinClientTreeVisitor(binding.model, id), requestFocus)
  }

  /**
   * promiseMakeVisible expands the tree and loads nodes as needed to reach the visitor's path. A
   * path is selected only when one is found, and focus moves to the tree only when requested.
   */
  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    return TreeUtil.promiseMakeVisible(this.tree, visitor).onSuccess { path: TreePath? ->
      if (path != null) {
        TreeUtil.selectPath(this.tree, path)
        if (requestFocus) {
          this.tree.requestFocus()
        }
      }
    }
  }

  /**
   * Only selected nodes that are AbstractTreeNode instances are included.
   */
  private val selectedNodes: Array<AbstractTreeNode<*>>
    get() = super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()

  private val selectedVirtualFiles: Array<VirtualFile>
    get() {
      val files = mutableListOf<VirtualFile>()
      // Nodes that are not ThinClientProjectViewNode, or that have no virtualFile, are skipped, so
      // this array can be shorter than the selection.
      selectedNodes.forEach { (it as? ThinClientProjectViewNode)?.virtualFile?.apply { files.add(this) } }
      return files.toTypedArray()
    }

  // Encoded string table and its decoder
  companion object {
    /**
     * Cycled by character position in unpackStrings, wrapping every seven characters.
     */
    private val XOR_MASK = intArrayOf(107, 104, 83, 71, 67, 85, 115)
    /**
     * Indexed by the low byte of an entry's first char; the value found is the shift subtracted
     * from both starting keys in decodeString.
     */
    private val KEY_TABLE = intArrayOf(
      152, 122, 246, 141, 65, 220, 253, 70, 164, 26, 150, 126, 107, 252, 194, 64,
      75, 213, 119, 181, 172, 79, 155, 199, 232, 130, 32, 154, 147, 239, 215, 237,
      218, 244, 21, 131, 82, 103, 92, 158, 98, 173, 7, 157, 245, 210, 102, 168,
      134, 137, 31, 85, 183, 165, 184, 123, 192, 108, 144, 49, 46, 145, 100, 170,
      104, 146, 30, 212, 60, 5, 251, 58, 53, 68, 111, 114, 93, 101, 238, 223,
      106, 66, 163, 229, 128, 180, 11, 45, 87, 55, 117, 77, 221, 177, 112, 20,
      1, 186, 81, 254, 84, 74, 156, 4, 37, 8, 120, 110, 159, 240, 228, 72,
      249, 143, 52, 56, 23, 216, 28, 171, 129, 222, 153, 54, 24, 19, 57, 191,
      90, 196, 138, 230, 86, 203, 12, 225, 125, 140, 133, 142, 115, 219, 109, 149,
      198, 132, 22, 97, 14, 73, 99, 16, 27, 208, 2, 207, 88, 40, 200, 61,
      39, 113, 43, 136, 29, 175, 182, 250, 226, 118, 95, 42, 217, 151, 48, 235,
      231, 69, 189, 0, 195, 187, 179, 243, 224, 176, 202, 38, 41, 178, 242, 127,
      62, 33, 50, 44, 174, 197, 209, 105, 160, 205, 71, 6, 206, 89, 10, 83,
      13, 76, 35, 227, 78, 124, 59, 17, 211, 185, 15, 214, 166, 139, 241, 248,
      162, 34, 96, 121, 3, 161, 67, 193, 247, 47, 135, 201, 94, 148, 18, 36,
      9, 91, 190, 116, 169, 236, 51, 255, 25, 234, 80, 167, 63, 204, 233, 188)
    /**
     * Both arrays share the same 23 slots; decodedStrings caches each result, so each slot is
     * decoded at most once.
     */
    private val encodedStrings = arrayOfNulls<String>(23)
    private val decodedStrings = arrayOfNulls<String>(23)

    init {
      // The count returned by the first call is the start index of the second, so the two batches
      // fill consecutive slots.
      val count = unpackStrings("", 7, 69, 0)
      unpackStrings("", 4, 106, count)
    }

    // Splits length-prefixed chunks out of the data and unmasks each one
    private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
      if (data.isEmpty()) return start // the encoded data is left out of this copy
      var index = start
      var length = firstLength
      var pos = 0
      // After the first chunk, one char whose code is the next chunk's length comes before each
      // chunk; the loop ends once pos reaches the end of the data.
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with the key combined with the mask entry for its position modulo
          // 7.
          chars[j] = (chars[j].code xor (key xor XOR_MASK[j % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        pos += length
        if (pos >= data.length) return index
        length = data[pos].code
        pos++
      }
    }

    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // The slot comes from selector, salt and a constant XORed together and cut to 16 bits; seed
      // plays no part in choosing it.
      val index = (selector xor salt xor 0x173d) and 0xffff
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      // A slot decoded earlier returns its cached string without decoding again.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The even key starts from the low byte of seed xor salt minus the shift, wrapped back into
      // 0 to 255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd key starts from the second byte of seed xor salt, shifted and wrapped the same
      // way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each char the key is rotated right by 3 within a byte and XORed with the decoded
          // char, so each output depends on the chars before it at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Stores the result, so later calls for this slot return it at once.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
