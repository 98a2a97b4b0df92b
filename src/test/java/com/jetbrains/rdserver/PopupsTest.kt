/*
 * Checks how backend popups for a client session become entries in that session's popup model, and
 * how the model drives them back. A builder or a direct BackendBeAbstractPopup is shown, which
 * adds one model under a new id to BackendPopupModelHost's activePopups map. The tests then play
 * the client by setting bound, selecting grid rows, firing doubleClick or removing the entry, and
 * check visibility, listener events, chosen items and the reported position. Disposing on the
 * backend removes the entry, and a reflection handler receives the model when the popup is shown
 * through show options.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.util.Consumer
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithBehavior
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.ui.popup.BackendBePopupChooserBuilder
import com.jetbrains.rdserver.ui.popup.BackendBePopupReflectionHandler
import com.jetbrains.rdserver.ui.popup.BackendPopupModelHost
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Point
import javax.swing.JList
import javax.swing.JPanel

class PopupsTest {
  @Test
  fun `a chooser popup is shown to the client as a model and closes when the client drops it or the backend disposes it`() {
    val guest = RemoteAppSessionImpl(ClientId("popup-guest"), ClientKind.GUEST)
    val list = JList(arrayOf("Run", "Debug"))
    val events = ArrayList<String>()
    // The builder is tied to the guest session, so its popup is published in that session's model;
    // the JList supplies both the rows and the owner component.
    val builder = BackendBePopupChooserBuilder<String>(guest, list)
    builder.setTitle("Choose &Configuration")
    builder.addListener(object : JBPopupListener {
      override fun beforeShown(event: LightweightWindowEvent) { events.add("shown") }
    })
    // The cast is needed to reach showInScreenCoordinates and isVisible of the backend popup.
    val popup = builder.createPopup() as BackendBeAbstractPopup
    popup.showInScreenCoordinates(list, Point(10, 20))

    val active = BackendPopupModelHost.getInstance(guest).uiModel.activePopups
    // single() fails unless exactly one popup is active, so this key is the id that the show call
    // assigned.
    val id = active.keys.single()
    val model = active[id]!!
    assertEquals("Choose &Configuration", model.title)
    // The screen point (10, 20) reaches the model as the doubles 10.0 and 20.0.
    assertEquals(BePopupPositionScreenPointContext(10.0, 20.0), model.context)
    // The list content arrives as a tree grid inside a behaviour wrapper, with one child of the
    // hidden root per list row, in list order.
    assertEquals(listOf("Run", "Debug"), ((model.content as BeControlWithBehavior).control as BeTreeGrid).fakeRoot.children.map { it.text })
    assertFalse(popup.isVisible)   // visible once the client binds it
    // Setting bound plays the client confirming that it shows the popup, and only then does the
    // backend popup report itself visible.
    model.bound.set(true)
    assertTrue(popup.isVisible)

    // By this point the beforeShown listener has run exactly once.
    assertEquals(listOf("shown"), events)
    // Removing the entry plays the client dropping the popup, which hides it on the backend.
    active.remove(id)
    assertFalse(popup.isVisible)

    val second = BackendBePopupChooserBuilder<String>(guest, list).createPopup() as BackendBeAbstractPopup
    second.showInScreenCoordinates(list, Point(0, 0))
    // Disposing from the backend removes this popup's entry, and the first entry is already gone,
    // so the map ends empty.
    second.dispose()
    assertTrue(active.isEmpty())
  }

  @Test
  fun `the client chooses the selected line by double-clicking it, and closing without a choice chooses nothing`() {
    val guest = RemoteAppSessionImpl(ClientId("chooser-guest"), ClientKind.GUEST)
    val list = JList(arrayOf("App", "Tests", "Docs"))
    val active = BackendPopupModelHost.getInstance(guest).uiModel.activePopups
    val chosen = ArrayList<String>()
    // Each call builds a fresh popup with the same callback and returns its id; single() also
    // proves that the popup before it has already left the map.
    fun show(): Int {
      val builder = BackendBePopupChooserBuilder<String>(guest, list)
      builder.setItemChosenCallback(Consumer<String> { chosen.add(it) })
      (builder.createPopup() as BackendBeAbstractPopup).showInScreenCoordinates(list, Point(0, 0))
      return active.keys.single()
    }
    // Selects the row at the given index and fires doubleClick, the way the client picks a line.
    fun clientChooses(id: Int, line: Int) {
      val content = active[id]!!.content as BeControlWithBehavior
      (content.control as BeTreeGrid).fakeRoot.children[line].isSelected.set(true)
      content.doubleClick.fire(Unit)
    }

    clientChooses(show(), 1)
    // Row 1 of App, Tests, Docs is Tests, and choosing it closes the popup, which leaves the map
    // empty.
    assertEquals(listOf("Tests"), chosen)
    assertTrue(active.isEmpty())

    clientChooses(show(), 2)
    assertEquals(listOf("Tests", "Docs"), chosen)

    // Dropping the popup without a double-click adds nothing to chosen.
    active.remove(show())
    assertEquals(listOf("Tests", "Docs"), chosen)
  }

  @Test
  fun `a popup centred on a component that the client knows is shown to the client at that component`() {
    val guest = RemoteAppSessionImpl(ClientId("centred-guest"), ClientKind.GUEST)
    val owner = JPanel()
    // Storing the panel in the session's converter storage gives it a component id that the client
    // knows, and the position context refers to that id.
    ConverterStorage.getInstance(guest).storeComponent(owner, BeControl(), Lifetime.Eternal)
    BackendBeAbstractPopup(BePopupSettings(guest), BeListPopupContentProvider(JList(arrayOf("One")))).showInCenterOf(owner)

    val model = BackendPopupModelHost.getInstance(guest).uiModel.activePopups.values.single()
    val ownerId = UIElementId(ConverterStorage.getComponentId(owner, guest).toString())
    // The context names the owner by that id, with CENTER as the first anchor and TOP_LEFT as the
    // second.
    assertEquals(BePopupPositionComponentContext(BePopupRelativePoint(ownerId, BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)), model.context)
  }

  @Test
  fun `a popup that the backend shows as well is shown to the client once through show options`() {
    val guest = RemoteAppSessionImpl(ClientId("reflected-guest"), ClientKind.GUEST)
    val shown = ArrayList<BeAbstractPopup>()
    // The handler records each model it is told about, so the test can count reflected shows.
    val handler = object : BackendBePopupReflectionHandler {
      override fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup) { shown.add(model) }
    }
    val list = JList(arrayOf("One"))
    BackendBeAbstractPopup(BePopupSettings(guest), BeListPopupContentProvider(list), handler)
      .showImpl(PopupShowOptionsBuilder().withOwner(list).withScreenXY(5, 6))

    // Showing through options reports the model once, and that model is the same one held in the
    // active map.
    assertEquals(1, shown.size)
    assertEquals(shown, BackendPopupModelHost.getInstance(guest).uiModel.activePopups.values.toList())
  }

  @Test
  fun `a popup of the local session no longer acts on its model once it is disposed`() {
    // A LOCAL session, unlike the guest sessions above.
    val local = RemoteAppSessionImpl(ClientId("local-popup"), ClientKind.LOCAL)
    val shown = ArrayList<BeAbstractPopup>()
    val handler = object : BackendBePopupReflectionHandler {
      override fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup) { shown.add(model) }
    }
    val list = JList(arrayOf("One", "Two"))
    val popup = BackendBeAbstractPopup(BePopupSettings(local), BeListPopupContentProvider(list), handler)
    popup.show(list)
    popup.dispose()

    ((shown.single().content as BeControlWithBehavior).control as BeTreeGrid).fakeRoot.children[1].isSelected.set(true)
    // JList reports -1 when nothing is selected, so the disposed popup did not pass the selection
    // back to the list.
    assertEquals(-1, list.selectedIndex)
  }
}
