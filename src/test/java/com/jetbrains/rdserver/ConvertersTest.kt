/*
 * Checks toBeModel conversions of Swing components into UI-automation models, and
 * ComponentConverterUtil's helpers. The new-item popup with several templates becomes a grid of a
 * text-box row over a template-list row. Shortcuts bound on the text row move the selection in the
 * real JList and in the tree grid together, wrapping at both ends. Apply is reached both by Enter
 * and by double click. The other tests cover popups with one or no template, a label's live text,
 * and how a component's visibility, tooltip, titled border and popup size are carried over.
 */
package com.jetbrains.rdserver

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControlWithBehavior
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ConvertersTest {
  @Test
  fun `the new-item popup becomes a name box over a template list, with keys and double click working on the backend`() {
    val panel = NewItemSimplePopupPanel(listOf("Class", "Interface"))
    panel.itemsList.selectedIndex = 0
    var applied = 0
    // Each call to applyAction bumps applied, so the final count shows how many of the two
    // triggers reached it.
    panel.applyAction = com.intellij.util.Consumer { applied++ }
    val model = panel.toBeModel(TrackOptions(), LifetimeDefinition()) as BeGrid
    // The grid is expected to hold the text row first and the list row second, each wrapped with
    // behavior so it can carry shortcuts or a double-click signal.
    val (textRow, listRow) = model.rows.map { it as BeControlWithBehavior }
    val grid = listRow.control as BeTreeGrid
    // InnerBorder is the text box's validation style inside this popup.
    assertEquals(ValidationStyle.InnerBorder, textRow.descendantsOfType<BeTextBox>().single().validationStyle.value)
    assertEquals(BeScrollSettings.AUTOSCROLL_TO_SELECTION, grid.configuration.autoScroll.value)

    textRow.shortcuts[CommonShortcuts.getMoveDown()]!!.fire()
    // The fake root's children are the two templates in list order. After one Down, only the
    // second, "Interface", is selected, matching selectedIndex 1.
    assertEquals(listOf(false, true), grid.fakeRoot.children.map { it.isSelected.value })
    assertEquals(1, panel.itemsList.selectedIndex)
    textRow.shortcuts[CommonShortcuts.getMoveUp()]!!.fire()
    assertEquals(0, panel.itemsList.selectedIndex)
    textRow.shortcuts[CommonShortcuts.getMoveUp()]!!.fire() // from the first template round to the last, never the grid's root
    assertEquals(listOf(false, true), grid.fakeRoot.children.map { it.isSelected.value })
    // Down from the last template, index 1, wraps back to index 0.
    textRow.shortcuts[CommonShortcuts.getMoveDown()]!!.fire()
    assertEquals(0, panel.itemsList.selectedIndex)
    // Enter on the text row and double click on the list row each call applyAction once, giving 2.
    textRow.shortcuts[CommonShortcuts.ENTER]!!.fire()
    listRow.doubleClick.fire()
    assertEquals(2, applied)
  }

  @Test
  fun `a popup with one template is just the name box, and one with none says so`() {
    // With one template the result is the text box's own wrapped control, with no grid or list.
    val single = NewItemSimplePopupPanel(listOf("Class")).toBeModel(TrackOptions(), LifetimeDefinition())
    assertTrue(single is BeControlWithBehavior && single.control is BeTextBox)
    // Removing textField in init leaves a panel with neither templates nor a name box. The
    // converter then yields a label.
    val empty = object : NewItemSimplePopupPanel(emptyList()) { init { remove(textField) } }.toBeModel(TrackOptions(), LifetimeDefinition())
    assertTrue(empty is BeLabel)
  }

  @Test
  fun `a converted label follows its component's text`() {
    val label = javax.swing.JLabel("Loading")
    val model = label.toBeModel(TrackOptions(), LifetimeDefinition()) as BeLabel
    // The change is made after conversion, so the model must follow the label's later text, not
    // just copy it once.
    label.text = "Done"
    assertEquals("Done", model.text.value)
  }
}

class ComponentConverterUtilTest {
  @Test
  fun `a component's state, titled border and, in popups, its size go into its control model`() {
    val panel = javax.swing.JPanel().apply {
      isVisible = false
      toolTipText = "tip"
      // java.awt.Insets takes top 1, left 2, bottom 3 and right 5.
      border = com.intellij.ui.border.IdeaTitledBorder("Options", 4, java.awt.Insets(1, 2, 3, 5))
      preferredSize = java.awt.Dimension(300, 200)
    }
    with(com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil) {
      val label = BeLabel()
      label.initDefaultProperties(panel)
      assertEquals(com.jetbrains.ide.model.uiautomation.ControlVisibility.Hidden, label.visible.value)
      assertEquals("tip", label.tooltip.value)

      val bordered = label.withBorder(panel, com.jetbrains.rdserver.ui.converters.BeConversionContext.DEFAULT) as com.jetbrains.ide.model.uiautomation.BeDecoratedControl
      // The same insets come out as BeMargin(2, 1, 5, 3), that is left, top, right, bottom. The
      // title and the 4 pass through unchanged.
      assertEquals(com.jetbrains.ide.model.uiautomation.BeTitledBorder("Options", 4, com.jetbrains.ide.model.uiautomation.BeMargin(2, 1, 5, 3)), bordered.border.value)

      // In the POPUP context the preferred size, 300 by 200, is wrapped into a decorated control.
      // In DEFAULT the very same label instance comes back.
      val sized = label.withSizeConstraints(panel, com.jetbrains.rdserver.ui.converters.BeConversionContext.POPUP) as com.jetbrains.ide.model.uiautomation.BeDecoratedControl
      assertEquals(300 to 200, sized.preferredSize.value)
      assertTrue(label.withSizeConstraints(panel, com.jetbrains.rdserver.ui.converters.BeConversionContext.DEFAULT) === label)
    }
  }
}
