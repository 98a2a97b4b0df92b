/*
 * Presents the backend's node map to Swing: nodes are wrapped on demand, children and leaf state
 * are read live from the model, and each backend change becomes a structure-change event on the UI
 * thread.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.util.ui.UIUtil
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The backend's project-view tree as a Swing tree model; a node the backend changes is reloaded with its subtree. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()
  /**
   * One wrapper per key, so Swing gets the same node object for a key every time it asks.
   */
  private val nodes = ConcurrentHashMap<String, ThinClientProjectViewNode>()

  init {
    // The path is built on the UI thread; a key with no path to the root sends no event.
    binding.model.changed.advise(binding.lifetime) { key -> runOrInvokeLater { pathOf(key)?.let { refresh(listOf(it), true) } } }
  }

  private fun node(key: String) = nodes.getOrPut(key) { ThinClientProjectViewNode(binding.project, binding.model, key) }
  private fun children(parent: Any?) = binding.model.nodes[(parent as ThinClientProjectViewNode).key]?.children.orEmpty()
  /**
   * Scans every entry; null means that no node lists the key as a child.
   */
  private fun parentKey(key: String) = binding.model.nodes.entries.firstOrNull { key in it.value.children }?.key

  /** The node that no other node holds. */
  override fun getRoot(): Any? = binding.model.nodes.keys.firstOrNull { parentKey(it) == null }?.let(::node)
  override fun getChild(parent: Any?, index: Int): Any = node(children(parent)[index])
  override fun getChildCount(parent: Any?): Int = children(parent).size
  /**
   * A key missing from the model counts as a leaf, so Swing never asks for its children.
   */
  override fun isLeaf(node: Any?): Boolean = binding.model.nodes[(node as ThinClientProjectViewNode).key]?.isLeaf ?: true
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = children(parent).indexOf((child as? ThinClientProjectViewNode)?.key)
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}
  override fun addTreeModelListener(l: TreeModelListener) { listeners.add(l) }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners.remove(l) }

  /**
   * Builds the path root first, e.g. c under b under root a gives [a, b, c]; a parentless key that
   * is not the root yields null.
   */
  private fun pathOf(key: String): TreePath? = parentKey(key)?.let { pathOf(it)?.pathByAddingChild(node(key)) } ?: TreePath(node(key)).takeIf { getRoot() == it.lastPathComponent }

  fun runOrInvokeLater(action: () -> Unit) = UIUtil.invokeLaterIfNeeded(action)

  /** Tells the views that the whole tree may have changed. */
  fun invalidate() {
    getRoot()?.let { refresh(listOf(TreePath(it)), true) }
  }

  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }
}
