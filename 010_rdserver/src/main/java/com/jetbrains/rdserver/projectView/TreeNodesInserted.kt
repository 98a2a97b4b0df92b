/*
 * Stores a node, its leaf flag and its child infos, and forwards them unchanged to the binding's
 * background insertion handler when invoked.
 */
package com.jetbrains.rdserver.projectView

internal class TreeNodesInserted(
  private val binding: BackendProjectViewPaneBinding,
  private val node: Any,
  private val isLeaf: Boolean,
  private val children: List<BackendProjectViewPaneBinding.ChildInfo>,
) {
  suspend operator fun invoke() {
    binding.treeNodesInsertedBackground(node, isLeaf, children)
  }
}
