// Stand-in for the IDE host: an action, its presentation and the action manager that registers actions by id.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport

open class Presentation(text: String? = null) {
  private val changes = PropertyChangeSupport(this)
  private val clientProperties = HashMap<Key<*>, Any?>()

  var text: String? = text
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_TEXT, old, value) }
  var description: String? = null
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_DESCRIPTION, old, value) }
  var isEnabled: Boolean = true
    @JvmName("setIsEnabled") set(value) { val old = field; field = value; changes.firePropertyChange(PROP_ENABLED, old, value) }
  fun setEnabled(enabled: Boolean) { isEnabled = enabled }
  var isVisible: Boolean = true
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_VISIBLE, old, value) }
  var icon: javax.swing.Icon? = null
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_ICON, old, value) }

  fun addPropertyChangeListener(listener: PropertyChangeListener) = changes.addPropertyChangeListener(listener)
  fun removePropertyChangeListener(listener: PropertyChangeListener) = changes.removePropertyChangeListener(listener)

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?
  fun <T> putClientProperty(key: Key<T>, value: T?) { changes.firePropertyChange(key.toString(), clientProperties.put(key, value), value) }

  /**
   * Copies only text, description and the enabled and visible flags; the icon and client
   * properties are lost, unlike the platform's clone, which keeps them.
   */
  fun clone(): Presentation = Presentation(text).also { it.description = description; it.isEnabled = isEnabled; it.isVisible = isVisible }

  companion object {
    const val PROP_TEXT = "text"
    const val PROP_DESCRIPTION = "description"
    const val PROP_ENABLED = "enabled"
    const val PROP_VISIBLE = "visible"
    const val PROP_ICON = "icon"
  }
}

open class AnAction(text: String? = null) {
  val templatePresentation = Presentation(text)
  val templateText: String? get() = templatePresentation.text

  open fun actionPerformed(e: AnActionEvent) {}
  open fun update(e: AnActionEvent) {}
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  /** Runs this action (when its update leaves it enabled) on the [shortcuts] typed in [component]; the event's context component is [component]. */
  fun registerCustomShortcutSet(shortcuts: ShortcutSet, component: javax.swing.JComponent?) {
    component ?: return
    for (stroke in shortcuts.keyStrokes) {
      component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(stroke, this)
      component.actionMap.put(this, object : javax.swing.AbstractAction() {
        override fun actionPerformed(event: java.awt.event.ActionEvent?) {
          // Its context answers only CONTEXT_COMPONENT, giving null for every other key; the
          // platform's context carries all the component's data.
          val e = AnActionEvent.createEvent({ id -> component.takeIf { PlatformCoreDataKeys.CONTEXT_COMPONENT.`is`(id) } }, templatePresentation.clone(), "", ActionUiKind.NONE, null)
          update(e)
          if (e.presentation.isEnabled) actionPerformed(e)
        }
      })
    }
  }
}

/** The thread an action is updated on. */
enum class ActionUpdateThread { BGT, EDT }

/** Where and how an action is invoked. */
enum class ActionUiKind { TOOLBAR, POPUP, NONE }

/** One invocation of an action: its data, presentation, place and input event. */
class AnActionEvent(val dataContext: DataContext, val presentation: Presentation, val place: String, val uiKind: ActionUiKind, val inputEvent: java.awt.event.InputEvent?) {
  val actionManager: ActionManager get() = ActionManager.getInstance()

  companion object {
    @JvmStatic fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind, event: java.awt.event.InputEvent?) =
      AnActionEvent(dataContext, presentation ?: Presentation(), place, uiKind, event)
  }
}

abstract class ActionGroup(text: String? = null) : AnAction(text) {
  abstract fun getChildren(e: Any?): Array<AnAction>
}

open class DefaultActionGroup(text: String? = null, private val children: MutableList<AnAction> = ArrayList()) : ActionGroup(text) {
  fun add(action: AnAction) { children.add(action) }
  fun addAll(vararg actions: AnAction?) { actions.filterNotNullTo(children) }
  fun removeAll() { children.clear() }
  override fun getChildren(e: Any?): Array<AnAction> = children.toTypedArray()
}

class Separator : AnAction() {
  companion object {
    /**
     * A new separator on each call, where the platform returns one shared instance.
     */
    @JvmStatic fun getInstance() = Separator()
  }
}

class EmptyAction : AnAction()

open class ActionManager {
  private val actions = LinkedHashMap<String, AnAction>()

  /**
   * A second action under an id already taken silently replaces the first; the platform reports
   * the duplicate id as an error.
   */
  @Synchronized fun registerAction(id: String, action: AnAction) { actions[id] = action }
  @Synchronized fun unregisterAction(id: String) { actions.remove(id) }
  @Synchronized fun getAction(id: String): AnAction? = actions[id]
  @Synchronized fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key
  @Synchronized fun getActionIdList(prefix: String): List<String> = actions.keys.filter { it.startsWith(prefix) }

  companion object {
    private val instance: ActionManager = com.intellij.openapi.actionSystem.ex.ActionManagerEx()
    @JvmStatic fun getInstance(): ActionManager = instance
  }
}
