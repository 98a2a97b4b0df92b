// Stand-in for the IDE host: the protocol models of popup menus (the Alt+Enter menu among them) that clients show.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdRichText
import com.jetbrains.rd.util.reactive.Property

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }

enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

data class RdCustomizableIntentionActionProperties(val isShowIcon: Boolean, val isSelectable: Boolean, val isShowSubmenu: Boolean, val tooltipText: String?)

open class RdPopupWindowContext
class RdDefaultPopupWindowContext : RdPopupWindowContext()

data class RdIntentionPreviewInfo(val html: String)

data class RdPopupMenuModelItem(
  val id: Int, val icon: IconModel?, val selectedIcon: IconModel?, val text: RdRichText, val shortcut: RdRichText?, val actionId: String?,
  val description: String?, val tooltip: String?, val isSeparator: Boolean, val isEnabled: Boolean, val hasSubmenu: Boolean,
  val isSelected: Boolean, val children: List<RdPopupMenuModelItem>, val kind: RdPopupMenuItemKind, val priority: RdPopupMenuItemPriority?,
  val customizableProperties: RdCustomizableIntentionActionProperties?,
)

data class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val scrollIndex: Int)

/** A menu: its items, what the client may ask of them, and whether it is ready to show. */
open class RdPopupSubmenuModel(val title: String?, val isSpeedSearchEnabled: Boolean, val isFocusable: Boolean) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = RdCall<Int, Boolean>()
  val isPrepared = Property(false)
}

class RdExpandSubmenuRequest(val expandedItem: Int) {
  val submenu = Property<RdPopupSubmenuModel?>(null)
}

class RdPopupMenuModel(initialItems: List<RdPopupMenuModelItem>, val context: RdPopupWindowContext, title: String?, isSpeedSearchEnabled: Boolean, isFocusable: Boolean)
  : RdPopupSubmenuModel(title, isSpeedSearchEnabled, isFocusable) {
  val previewItem = RdCall<Int, RdIntentionPreviewInfo?>()
  val expandSubmenu = Property<RdExpandSubmenuRequest?>(null)

  init {
    items.set(RdPopupMenuModelItems(initialItems, 0, 0))
  }
}
