/*
 * Checks that BackendProjectViewPaneBinding keeps its client model in step with tree events. The
 * binding runs in the test's coroutine scope and asks a lambda for a node's children, here looked
 * up in a fixed map. Each event method returns a job, which is joined before the model is read.
 */
package com.jetbrains.rdserver

import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import com.jetbrains.rdserver.projectView.BackendProjectViewPaneBinding
import com.jetbrains.rdserver.projectView.BackendProjectViewPaneBinding.ChildInfo
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ProjectViewTest {
  @Test
  fun `project-view changes reach the client model`() = runBlocking {
    val tree = mapOf("root" to listOf(ChildInfo("src", false)), "src" to listOf(ChildInfo("Main.kt", true)))
    // A node missing from the map gives an empty child list through orEmpty.
    val binding = BackendProjectViewPaneBinding(this) { tree[it].orEmpty() }
    binding.treeStructureChanged("root").join()
    // Rebuilding from root adds src with its single child Main.kt and the false flag taken from
    // its ChildInfo.
    assertEquals(ProjectViewNodeModel("src", false, listOf("Main.kt")), binding.model.nodes["src"])
    binding.treeNodesInserted("src", false, listOf(ChildInfo("Util.kt", true))).join()
    // An insert appends after the children already there.
    assertEquals(listOf("Main.kt", "Util.kt"), binding.model.nodes["src"]!!.children)
    binding.treeNodesRemoved("src", false, listOf(ChildInfo("Main.kt", true))).join()
    assertEquals(listOf("Util.kt"), binding.model.nodes["src"]!!.children)
    // Removing Main.kt also drops its own node from the model.
    assertNull(binding.model.nodes["Main.kt"])
    // A change event that lists no children leaves root's child list as it was.
    binding.treeNodesChanged("root", false, emptyList()).join()
    assertEquals(listOf("src"), binding.model.nodes["root"]!!.children)
  }
}
