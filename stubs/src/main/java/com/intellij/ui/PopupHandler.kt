// Stand-in for the IDE host: a component's context menu of an action group.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

object PopupHandler {
  @JvmStatic fun installPopupMenu(component: JComponent, group: ActionGroup, place: String): MouseAdapter {
    val handler = object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) = show(e)
      override fun mouseReleased(e: MouseEvent) = show(e)
      private fun show(e: MouseEvent) {
        if (!e.isPopupTrigger) return
        val menu = JPopupMenu()
        // Each child action becomes a flat item labelled with its template text and runs when
        // picked, with no update first. The IDE's action popup updates each action first, so it
        // honours visibility and enablement and shows nested groups as submenus.
        for (action in group.getChildren(null)) menu.add(JMenuItem(action.templateText)).addActionListener {
          action.actionPerformed(AnActionEvent.createEvent(DataContext.EMPTY_CONTEXT, action.templatePresentation.clone(), place, ActionUiKind.POPUP, e))
        }
        menu.show(component, e.x, e.y)
      }
    }
    component.addMouseListener(handler)
    return handler
  }
}
