/*
 * Turns drops on the thin-client project view into drag-and-drop actions that run on the backend.
 * The base target passes dragged objects and tree paths to getSource and getTarget, then calls
 * execute with the resolved pair. Items dragged within the tree become a DndItemsInsideSelf action
 * carrying their ids, and local files become a DndFileFromClientFsToBackend action carrying remote
 * file addresses. Either action is scheduled through the pane. Native drops are accepted only when
 * their transferable offers a Java file list.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException

import javax.swing.tree.TreePath

internal class ThinClientDnDTarget(
  private val pane: ThinClientProjectViewPane,
) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return obj.extractSupportedSourceOrNull()
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // A node with no descriptor, or whose descriptor has no target type, is treated as a Default
    // target.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType) {
    // Nothing is sent when the target node has no id.
    val targetId = target.id ?: return

    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val action = DndItemsInsideSelf(
          source.ids,
          targetId,
          actionType,
          orderType,
        )
        scheduleRunDndActionOnBackend(action, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val transferable: Transferable? = source.filesTransferable
        // Unreadable transfer data is treated as if no files were dropped
        val files = (if (transferable != null && transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
          try {
            transferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<*>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else null) ?: return

        // Each file's client-side absolute path is converted with toRemoteFileAddress before being
        // sent.
        val remotePaths = files.map { file ->
          (file as File).absolutePath.toRemoteFileAddress()
        }

        // An empty file list sends no action.
        if (remotePaths.isEmpty()) return

        val action = DndFileFromClientFsToBackend(
          remotePaths,
          targetId,
          actionType,
          orderType,
        )

        scheduleRunDndActionOnBackend(action, pane)
      }
    }
  }

  /**
   * Objects that are already wrapped pass through unchanged. A native drop event becomes
   * LocalFiles only if it offers a file list. Anything else returns null, which rejects the
   * source.
   */
  private fun Any?.extractSupportedSourceOrNull(): ThinClientDndAttachedObject? {
    when (this) {
      is ThinClientDndAttachedObject -> return this
      is DnDNativeTarget.EventInfo -> {
        if (this.isFileFromLocalFileSystem()) {
          return ThinClientDndAttachedObject.LocalFiles(transferable)
        }
        return null
      }
      else -> return null
    }
  }

  /**
   * Only the advertised flavor is checked here, not the data itself, so execute checks the flavor
   * again and may still find no readable list.
   */
  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem(): Boolean =
    transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
}
