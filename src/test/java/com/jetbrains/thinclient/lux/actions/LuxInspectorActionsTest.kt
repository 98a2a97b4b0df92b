/*
 * Checks two inspector helpers. The component-selected predicate starts false and reports each set
 * of the dialog's selected component to its listener. The register listener appends each sent
 * event to the event list model.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import javax.swing.DefaultListModel
import javax.swing.JButton

class LuxInspectorActionsTest {
  @Test
  fun inspectorFollowsSelectionAndSentEvents() {
    val dialog = LuxInspectorDialog()
    val predicate = ComponentSelectedPredicate(dialog)
    val seen = mutableListOf<Boolean>()
    predicate.addListener { seen += it }
    assertFalse(predicate())
    dialog.selectedComponent.set(JButton())
    dialog.selectedComponent.set(null)
    // There is one notification per set: true for the button, then false when the selection is
    // cleared.
    assertEquals(listOf(true, false), seen)

    val events = DefaultListModel<LxEvent>()
    val event = LxEvent()
    RegisterComponentListener(events).eventSent(event)
    assertEquals(event, events.get(0))
  }
}
