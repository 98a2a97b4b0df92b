/*
 * Stores a node, its leaf flag and its child infos, and hands them to the binding's background
 * removal handler when invoked.
 */
package com.jetbrains.rdserver.projectView

internal class TreeNodesRemoved(
  private val binding: BackendProjectViewPaneBinding,
  private val node: Any,
  private val isLeaf: Boolean,
  private val children: List<BackendProjectViewPaneBinding.ChildInfo>,
) {
  suspend operator fun invoke() {
    binding.treeNodesRemovedBackground(node, isLeaf, children)
  }
}
