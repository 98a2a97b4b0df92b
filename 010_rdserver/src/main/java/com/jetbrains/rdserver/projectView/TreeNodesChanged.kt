/*
 * Holds a node, its leaf flag and its child infos, and passes them unchanged to the binding's
 * background change handler when invoked.
 */
package com.jetbrains.rdserver.projectView

internal class TreeNodesChanged(
  private val binding: BackendProjectViewPaneBinding,
  private val node: Any,
  private val isLeaf: Boolean,
  private val children: List<BackendProjectViewPaneBinding.ChildInfo>,
) {

  suspend operator fun invoke() {
    binding.treeNodesChangedBackground(node, isLeaf, children)
  }
}
