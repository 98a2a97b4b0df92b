/*
 * Mirrors a tree as flat nodes in the client model, keyed by each node's toString, and each node
 * holds its child keys. The changed signal fires for every node written. Each tree event launches
 * a coroutine in the given scope that updates the model. startSyncingSuspending rebuilds a subtree
 * from the structure function.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Carries the changes of the backend's project-view tree to the client's [model], in the background. */
class BackendProjectViewPaneBinding(private val scope: CoroutineScope, private val structure: (Any) -> List<ChildInfo>) {
  data class ChildInfo(val node: Any, val isLeaf: Boolean)

  val model = ProjectViewPaneModel()

  fun treeNodesInserted(node: Any, isLeaf: Boolean, children: List<ChildInfo>): Job = scope.launch { TreeNodesInserted(this@BackendProjectViewPaneBinding, node, isLeaf, children)() }
  fun treeNodesRemoved(node: Any, isLeaf: Boolean, children: List<ChildInfo>): Job = scope.launch { TreeNodesRemoved(this@BackendProjectViewPaneBinding, node, isLeaf, children)() }
  fun treeNodesChanged(node: Any, isLeaf: Boolean, children: List<ChildInfo>): Job = scope.launch { TreeNodesChanged(this@BackendProjectViewPaneBinding, node, isLeaf, children)() }
  fun treeStructureChanged(root: Any?): Job = scope.launch { TreeStructureChanged(this@BackendProjectViewPaneBinding, root)() }

  /**
   * Nodes whose toString values match share one entry.
   */
  private fun key(node: Any) = node.toString()

  private fun put(node: Any, isLeaf: Boolean, children: List<String>) {
    model.nodes[key(node)] = ProjectViewNodeModel(key(node), isLeaf, children)
    model.changed.fire(key(node))
  }

  suspend fun treeNodesInsertedBackground(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val old = model.nodes[key(node)]?.children.orEmpty()
    // Children are written first with empty child lists, then appended to the parent's existing
    // keys. For example, parent [a] plus inserted b and c gives [a, b, c].
    children.forEach { put(it.node, it.isLeaf, emptyList()) }
    put(node, isLeaf, old + children.map { key(it.node) })
  }

  suspend fun treeNodesRemovedBackground(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val removed = children.map { key(it.node) }.toSet()
    // Only the removed nodes' own entries go; their descendants stay in the map.
    removed.forEach { model.nodes.remove(it) }
    put(node, isLeaf, model.nodes[key(node)]?.children.orEmpty() - removed)
  }

  suspend fun treeNodesChangedBackground(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    put(node, isLeaf, model.nodes[key(node)]?.children.orEmpty())
    children.forEach { put(it.node, it.isLeaf, model.nodes[key(it.node)]?.children.orEmpty()) }
  }

  /** Sends the whole subtree under [root] again. */
  suspend fun startSyncingSuspending(root: Any) {
    val children = structure(root)
    put(root, children.isEmpty(), children.map { key(it.node) })
    // Recursion goes depth first through every node the structure reports. A node with no children
    // is sent as a leaf.
    children.forEach { startSyncingSuspending(it.node) }
  }
}
