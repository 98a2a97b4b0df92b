/*
 * Builds the content of a backend popup from a Swing component. The base class keeps the
 * component; subclasses make the control model the client draws, either by handing the component
 * to lux or by converting a list, tree or table. The list provider also stores the chooser options
 * a popup builder sets. When the client double-clicks, the selected list value goes to the chosen
 * callbacks, and then the popup is disposed.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** What a backend popup shows: a Swing component, turned into the control model the client draws. */
abstract class BePopupContentProvider(val initialContent: JComponent) {
  /**
   * Stored here; nothing in these classes runs it.
   */
  var finalRunnable: Runnable? = null

  /**
   * The default leaves the settings unchanged; subclasses may override it to adjust them.
   */
  open fun modifySettings(settings: BePopupSettings) {}

  abstract fun createContentModel(lifetime: Lifetime, settings: BePopupSettings, popup: JBPopup): BeControl
}

/** A popup whose content is shown through lux (drawn by the backend). */
class BeLuxPopupContentProvider(content: JComponent) : BePopupContentProvider(content) {
  override fun createContentModel(lifetime: Lifetime, settings: BePopupSettings, popup: JBPopup): BeControl =
    createDirectTransferComponent(lifetime, settings.session, initialContent)
}

/** A chooser popup over a list, tree or table, with the choices the builder set up. */
class BeListPopupContentProvider<T> private constructor(content: JComponent) : BePopupContentProvider(content) {
  /**
   * The public constructors limit content to a list, tree or table; the private one keeps it as a
   * plain JComponent.
   */
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)
  constructor(table: JTable) : this(table as JComponent)

  /**
   * Each option has a public getter, and only its setter below may change it.
   */
  var itemChosenRunnable: Runnable? = null; private set
  var itemChosenCallback: Consumer<in T>? = null; private set
  var itemsChosenCallback: Consumer<in Set<T>>? = null; private set
  var itemSelectedCallback: Consumer<in T?>? = null; private set
  var namerForFiltering: Function<in T, String>? = null; private set
  var isFilterAlwaysVisible = false; private set
  var isAutoSelectIfEmpty = false; private set
  var shouldScrollToPreselectedValue = false; private set
  /**
   * Close on Enter and autoselect on move start true; the other flags start false and the
   * callbacks and font start null.
   */
  var isCloseOnEnter = true; private set
  var isAutoselectOnMove = true; private set
  var font: Font? = null; private set

  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }
  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }
  fun setItemsChosenCallBack(callback: Consumer<in Set<T>>) { itemsChosenCallback = callback }
  fun setItemSelectedCallback(callback: Consumer<in T?>?) { itemSelectedCallback = callback }
  fun setNamerForFiltering(namer: Function<in T, String>?) { namerForFiltering = namer }
  fun setFilterAlwaysVisible(state: Boolean) { isFilterAlwaysVisible = state }
  fun setAutoSelectIfEmpty(autoSelect: Boolean) { isAutoSelectIfEmpty = autoSelect }
  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) { shouldScrollToPreselectedValue = shouldScroll }
  fun setCloseOnEnter(closeOnEnter: Boolean) { isCloseOnEnter = closeOnEnter }
  fun setAutoselectOnMove(autoSelect: Boolean) { isAutoselectOnMove = autoSelect }
  fun setFont(f: Font?) { font = f }

  /** Tells the builder's callbacks that the client chose [item]. */
  @Suppress("UNCHECKED_CAST")
  fun itemChosen(item: T) {
    // A single choice reaches all three in this order: the item callback, the set callback with a
    // one-element set, then the runnable. Any of them may be unset.
    itemChosenCallback?.consume(item)
    itemsChosenCallback?.consume(setOf(item))
    itemChosenRunnable?.run()
  }

  /** The client chooses the line selected in the list by double-clicking it: the choice goes to [itemChosen], then the popup closes. */
  @Suppress("UNCHECKED_CAST")
  override fun createContentModel(lifetime: Lifetime, settings: BePopupSettings, popup: JBPopup): BeControl =
    initialContent.toBeModel(TrackOptions(settings.session, BeConversionContext.POPUP), lifetime).withDoubleClick(lifetime) {
      // Only a JList gives an item. A tree or table, or a list with nothing selected, ignores the
      // double click.
      val item = (initialContent as? JList<T>)?.selectedValue ?: return@withDoubleClick
      // ok is set before the callbacks run and before disposal, so anything reading the settings
      // during them sees the choice as accepted.
      settings.ok = true
      itemChosen(item)
      popup.dispose()
    }
}
