/*
 * Runs a drag-and-drop move in the client project view against a backend binding that the test
 * controls. The backend serves a fixed tree and the client pane shows it. A file node is dragged
 * from src onto the last row, and the backend's drop request is answered by moving the node with a
 * removal followed by an insertion. The final checks read the client model, expecting the file
 * under test and nothing left under src. All tree and model access goes through onEdt.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.projectView.BackendProjectViewPaneBinding
import com.jetbrains.rdserver.projectView.BackendProjectViewPaneBinding.ChildInfo
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Point
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities

class ThinClientProjectViewPaneTest {
  /**
   * Runs the action on the event dispatch thread and waits for its result. The unchecked cast lets
   * a null result through when T is nullable.
   */
  private fun <T> onEdt(action: () -> T): T { var result: T? = null; SwingUtilities.invokeAndWait { result = action() }; @Suppress("UNCHECKED_CAST") return result as T }

  @Test
  fun `dragging a file node onto a folder moves it there through the backend`() = runBlocking {
    // Parent keys map to their child lists. A key with no entry, such as test, gives no children
    // through orEmpty below.
    val tree = mapOf("root" to listOf(ChildInfo("src", false), ChildInfo("test", false)), "src" to listOf(ChildInfo("Main.kt", true)))
    val backend = BackendProjectViewPaneBinding(this) { tree[it].orEmpty() }
    // join waits until the root's structure update has finished before the client pane is built on
    // the model.
    backend.treeStructureChanged("root").join()
    val lifetime = LifetimeDefinition()
    val requests = LinkedBlockingQueue<DndItemsInsideSelf>()
    // Each drop request that the backend model receives is put in the queue, so the test can wait
    // for it with a timeout.
    backend.model.dndAction.advise(lifetime) { requests.add(it as DndItemsInsideSelf) }
    val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }
    val pane = ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(project, backend.model, lifetime))
    onEdt { pane.createComponent() }

    val main = backend.model.id("Main.kt")
    onEdt { pane.select(main, false) }
    val bean = ThinClientDnDSource(pane).startDragging(DnDAction.MOVE, Point())!!
    assertEquals("Main.kt", ThinClientDnDSource(pane).getName(bean))
    // The last row is expected to be test, as the target check below confirms. The drop point is
    // the top-left corner of that row's bounds.
    val onTest = onEdt { pane.tree.getPathBounds(pane.tree.getPathForRow(pane.tree.rowCount - 1))!!.location }
    onEdt { ThinClientDnDTarget(pane).drop(DnDEvent(DnDAction.MOVE, bean.attachedObject, onTest)) }

    // The test plays the backend: it moves the node and sends the change
    val request = requests.poll(10, TimeUnit.SECONDS)!!
    val target = backend.model.key(request.targetId)!!
    assertEquals("test", target)
    val moved = request.ids.map { ChildInfo(backend.model.key(it)!!, true) }
    // The node is removed from src before it is inserted under the target, and each step is joined
    // before the next one starts.
    backend.treeNodesRemoved("src", false, moved).join()
    backend.treeNodesInserted(target, false, moved).join()

    val testNode = onEdt { pane.tree.getPathForRow(pane.tree.rowCount - 1).lastPathComponent as ThinClientProjectViewNode }
    assertEquals(listOf("Main.kt"), onEdt { (0 until pane.model.getChildCount(testNode)).map { (pane.model.getChild(testNode, it) as ThinClientProjectViewNode).name } })
    // Child 0 of the root is checked to have no children after the move.
    assertEquals(0, onEdt { pane.model.getChildCount(pane.model.getChild(pane.model.root, 0)) })
    lifetime.terminate()
  }
}
