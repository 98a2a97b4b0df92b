/*
 * Invoking starts the binding's suspending sync from the stored root.
 */
package com.jetbrains.rdserver.projectView

internal class TreeStructureChanged(
  private val binding: BackendProjectViewPaneBinding,
  private val root: Any?,
) {
  suspend operator fun invoke() {
    // A null root throws NullPointerException here, so no sync begins.
    binding.startSyncingSuspending(root!!)
  }
}
