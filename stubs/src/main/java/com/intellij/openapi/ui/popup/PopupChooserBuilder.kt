// Stand-in for the IDE host: the builder of chooser popups (over a list, tree or table); it keeps what it is told.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.ui.GenericListComponentUpdater
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.ui.JBSplitter
import com.intellij.ui.popup.AbstractPopup
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.intellij.util.Processor
import java.awt.Component
import java.awt.Dimension
import java.awt.Font
import java.awt.event.ActionListener
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.ListCellRenderer

interface IPopupChooserBuilder<T> {
  fun isAutoselectOnMouseMove(): Boolean
  fun isAutoPackHeightOnFiltering(): Boolean
  fun setTitle(title: String): IPopupChooserBuilder<T>
  fun setItemChosenCallback(runnable: Runnable): IPopupChooserBuilder<T>
  fun setItemChosenCallback(callback: Consumer<in T>): IPopupChooserBuilder<T>
  fun setSouthComponent(cmp: JComponent): IPopupChooserBuilder<T>
  fun setCouldPin(callback: Processor<in JBPopup>?): IPopupChooserBuilder<T>
  fun setRequestFocus(requestFocus: Boolean): IPopupChooserBuilder<T>
  fun setCancelKeyEnabled(enabled: Boolean): IPopupChooserBuilder<T>
  fun setResizable(forceResizable: Boolean): IPopupChooserBuilder<T>
  fun setCancelCallback(callback: Computable<Boolean>?): IPopupChooserBuilder<T>
  fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): IPopupChooserBuilder<T>
  fun setMovable(forceMovable: Boolean): IPopupChooserBuilder<T>
  fun setDimensionServiceKey(key: String?): IPopupChooserBuilder<T>
  fun setUseDimensionServiceForXYLocation(use: Boolean): IPopupChooserBuilder<T>
  fun setCommandButton(commandButton: ActiveComponent): IPopupChooserBuilder<T>
  fun setModalContext(modalContext: Boolean): IPopupChooserBuilder<T>
  fun setMinSize(dimension: Dimension?): IPopupChooserBuilder<T>
  fun setSettingButton(button: Component?): IPopupChooserBuilder<T>
  fun addListener(listener: JBPopupListener?): IPopupChooserBuilder<T>
  fun setFilteringEnabled(namer: Function<Any, String>?): IPopupChooserBuilder<T>
  fun setItemsChosenCallback(callback: Consumer<in Set<T>>): IPopupChooserBuilder<T>
  fun setAdText(ad: String?): IPopupChooserBuilder<T>
  fun setAdText(ad: String?, alignment: Int): IPopupChooserBuilder<T>
  fun setSelectionMode(selection: Int): IPopupChooserBuilder<T>
  fun setSelectedValue(preselection: T?, shouldScroll: Boolean): IPopupChooserBuilder<T>
  fun setNamerForFiltering(namer: Function<in T, String>?): IPopupChooserBuilder<T>
  fun setFilterAlwaysVisible(state: Boolean): IPopupChooserBuilder<T>
  fun setAutoSelectIfEmpty(autoSelect: Boolean): IPopupChooserBuilder<T>
  fun createPopup(): JBPopup
  fun setFont(f: Font?): IPopupChooserBuilder<T>
  fun setRenderer(renderer: ListCellRenderer<in T>?): IPopupChooserBuilder<T>
  fun setItemSelectedCallback(c: Consumer<in T?>?): IPopupChooserBuilder<T>
  fun getBackgroundUpdater(): GenericListComponentUpdater<T>?
  fun withHintUpdateSupply(): IPopupChooserBuilder<T>
  fun addAdditionalChooseKeystroke(keyStroke: KeyStroke?): IPopupChooserBuilder<T>
  fun setContentSplitter(splitter: JBSplitter): IPopupChooserBuilder<T>
  fun setAccessibleName(title: String?): IPopupChooserBuilder<T>
  fun getVisibleRowCount(): Int
  fun setVisibleRowCount(visibleRowCount: Int): IPopupChooserBuilder<T>
  fun registerKeyboardAction(keyStroke: KeyStroke?, actionListener: ActionListener?): IPopupChooserBuilder<T>
  fun setCloseOnEnter(closeOnEnter: Boolean): IPopupChooserBuilder<T>
  fun setFocusOwners(focusOwners: Array<Component>): IPopupChooserBuilder<T>
  fun getItemsNamer(): Function<in T, String>?
  fun getChooserComponent(): JComponent
  fun setEastComponent(cmp: JComponent): IPopupChooserBuilder<T>
  fun setAlpha(alpha: Float): IPopupChooserBuilder<T>
  fun setMayBeParent(mayBeParent: Boolean): IPopupChooserBuilder<T>
  fun getPreferableFocusComponent(): JComponent
  fun setAutoselectOnMouseMove(doAutoSelect: Boolean): IPopupChooserBuilder<T>
  fun setCancelOnWindowDeactivation(cancelOnWindowDeactivation: Boolean): IPopupChooserBuilder<T>
  fun setCancelOnOtherWindowOpen(cancelOnWindow: Boolean): IPopupChooserBuilder<T>
  fun setAutoPackHeightOnFiltering(autoPackHeightOnFiltering: Boolean): IPopupChooserBuilder<T>
}

/**
 * Unlike the platform builder, which builds its popup around the chooser component with these
 * settings, this one only records each setting in options; createPopup returns a bare
 * AbstractPopup that uses none of them, so callbacks, listeners and the title set here never take
 * effect.
 */
open class PopupChooserBuilder<T> private constructor(private val chooserComponent: JComponent) : IPopupChooserBuilder<T> {
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)
  constructor(table: JTable) : this(table as JComponent)

  /** What the builder was told, by setter and parameter name. */
  val options = HashMap<String, Any?>()

  /** Puts the chooser component into the popup's content pane. */
  protected open fun addCenterComponentToContentPane(contentPane: javax.swing.JPanel?, component: JComponent?) {
    if (contentPane != null && component != null) contentPane.add(component, java.awt.BorderLayout.CENTER)
  }

  override fun isAutoselectOnMouseMove(): Boolean = options["setAutoselectOnMouseMove.doAutoSelect"] as Boolean? ?: true
  override fun isAutoPackHeightOnFiltering(): Boolean = options["setAutoPackHeightOnFiltering.autoPackHeightOnFiltering"] as Boolean? ?: true

  override fun setTitle(title: String): PopupChooserBuilder<T> { options["setTitle.title"] = title; return this }
  override fun setItemChosenCallback(runnable: Runnable): PopupChooserBuilder<T> { options["setItemChosenCallback.runnable"] = runnable; return this }
  override fun setItemChosenCallback(callback: Consumer<in T>): IPopupChooserBuilder<T> { options["setItemChosenCallback.callback"] = callback; return this }
  override fun setSouthComponent(cmp: JComponent): PopupChooserBuilder<T> { options["setSouthComponent.cmp"] = cmp; return this }
  override fun setCouldPin(callback: Processor<in JBPopup>?): PopupChooserBuilder<T> { options["setCouldPin.callback"] = callback; return this }
  override fun setRequestFocus(requestFocus: Boolean): PopupChooserBuilder<T> { options["setRequestFocus.requestFocus"] = requestFocus; return this }
  override fun setCancelKeyEnabled(enabled: Boolean): PopupChooserBuilder<T> { options["setCancelKeyEnabled.enabled"] = enabled; return this }
  override fun setResizable(forceResizable: Boolean): PopupChooserBuilder<T> { options["setResizable.forceResizable"] = forceResizable; return this }
  override fun setCancelCallback(callback: Computable<Boolean>?): PopupChooserBuilder<T> { options["setCancelCallback.callback"] = callback; return this }
  override fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): PopupChooserBuilder<T> { options["setCancelOnClickOutside.cancelOnClickOutside"] = cancelOnClickOutside; return this }
  override fun setMovable(forceMovable: Boolean): PopupChooserBuilder<T> { options["setMovable.forceMovable"] = forceMovable; return this }
  override fun setDimensionServiceKey(key: String?): PopupChooserBuilder<T> { options["setDimensionServiceKey.key"] = key; return this }
  override fun setUseDimensionServiceForXYLocation(use: Boolean): PopupChooserBuilder<T> { options["setUseDimensionServiceForXYLocation.use"] = use; return this }
  override fun setCommandButton(commandButton: ActiveComponent): PopupChooserBuilder<T> { options["setCommandButton.commandButton"] = commandButton; return this }
  override fun setModalContext(modalContext: Boolean): PopupChooserBuilder<T> { options["setModalContext.modalContext"] = modalContext; return this }
  override fun setMinSize(dimension: Dimension?): PopupChooserBuilder<T> { options["setMinSize.dimension"] = dimension; return this }
  override fun setSettingButton(button: Component?): PopupChooserBuilder<T> { options["setSettingButton.button"] = button; return this }
  /**
   * Only the last listener is kept, each call replacing the one before, whereas the platform
   * builder adds every listener to a list and attaches them all to the popup.
   */
  override fun addListener(listener: JBPopupListener?): PopupChooserBuilder<T> { options["addListener.listener"] = listener; return this }
  override fun setFilteringEnabled(namer: Function<Any, String>?): PopupChooserBuilder<T> { options["setFilteringEnabled.namer"] = namer; return this }
  override fun setItemsChosenCallback(callback: Consumer<in Set<T>>): IPopupChooserBuilder<T> { options["setItemsChosenCallback.callback"] = callback; return this }
  override fun setAdText(ad: String?): PopupChooserBuilder<T> { options["setAdText.ad"] = ad; return this }
  override fun setAdText(ad: String?, alignment: Int): PopupChooserBuilder<T> { options["setAdText.ad"] = ad; options["setAdText.alignment"] = alignment; return this }
  override fun setSelectionMode(selection: Int): IPopupChooserBuilder<T> { options["setSelectionMode.selection"] = selection; return this }
  override fun setSelectedValue(preselection: T?, shouldScroll: Boolean): IPopupChooserBuilder<T> { options["setSelectedValue.preselection"] = preselection; options["setSelectedValue.shouldScroll"] = shouldScroll; return this }
  override fun setNamerForFiltering(namer: Function<in T, String>?): PopupChooserBuilder<T> { options["setNamerForFiltering.namer"] = namer; return this }
  override fun setFilterAlwaysVisible(state: Boolean): PopupChooserBuilder<T> { options["setFilterAlwaysVisible.state"] = state; return this }
  override fun setAutoSelectIfEmpty(autoSelect: Boolean): PopupChooserBuilder<T> { options["setAutoSelectIfEmpty.autoSelect"] = autoSelect; return this }
  override fun createPopup(): JBPopup = AbstractPopup()
  override fun setFont(f: Font?): IPopupChooserBuilder<T> { options["setFont.f"] = f; return this }
  override fun setRenderer(renderer: ListCellRenderer<in T>?): IPopupChooserBuilder<T> { options["setRenderer.renderer"] = renderer; return this }
  override fun setItemSelectedCallback(c: Consumer<in T?>?): IPopupChooserBuilder<T> { options["setItemSelectedCallback.c"] = c; return this }
  override fun getBackgroundUpdater(): GenericListComponentUpdater<T>? = null
  override fun withHintUpdateSupply(): IPopupChooserBuilder<T> { return this }
  /**
   * A second keystroke replaces the first here; the platform builder collects every keystroke
   * added.
   */
  override fun addAdditionalChooseKeystroke(keyStroke: KeyStroke?): PopupChooserBuilder<T> { options["addAdditionalChooseKeystroke.keyStroke"] = keyStroke; return this }
  override fun setContentSplitter(splitter: JBSplitter): PopupChooserBuilder<T> { options["setContentSplitter.splitter"] = splitter; return this }
  override fun setAccessibleName(title: String?): IPopupChooserBuilder<T> { options["setAccessibleName.title"] = title; return this }
  override fun getVisibleRowCount(): Int = options["setVisibleRowCount.visibleRowCount"] as Int? ?: 15
  override fun setVisibleRowCount(visibleRowCount: Int): IPopupChooserBuilder<T> { options["setVisibleRowCount.visibleRowCount"] = visibleRowCount; return this }
  /**
   * Only the last keystroke and action are kept here; the platform builder keeps each registered
   * pair.
   */
  override fun registerKeyboardAction(keyStroke: KeyStroke?, actionListener: ActionListener?): PopupChooserBuilder<T> { options["registerKeyboardAction.keyStroke"] = keyStroke; options["registerKeyboardAction.actionListener"] = actionListener; return this }
  override fun setCloseOnEnter(closeOnEnter: Boolean): PopupChooserBuilder<T> { options["setCloseOnEnter.closeOnEnter"] = closeOnEnter; return this }
  override fun setFocusOwners(focusOwners: Array<Component>): PopupChooserBuilder<T> { options["setFocusOwners.focusOwners"] = focusOwners; return this }
  @Suppress("UNCHECKED_CAST")
  override fun getItemsNamer(): Function<in T, String>? = options["setNamerForFiltering.namer"] as Function<in T, String>?
  override fun getChooserComponent(): JComponent = chooserComponent
  override fun setEastComponent(cmp: JComponent): PopupChooserBuilder<T> { options["setEastComponent.cmp"] = cmp; return this }
  override fun setAlpha(alpha: Float): PopupChooserBuilder<T> { options["setAlpha.alpha"] = alpha; return this }
  override fun setMayBeParent(mayBeParent: Boolean): PopupChooserBuilder<T> { options["setMayBeParent.mayBeParent"] = mayBeParent; return this }
  override fun getPreferableFocusComponent(): JComponent = chooserComponent
  override fun setAutoselectOnMouseMove(doAutoSelect: Boolean): PopupChooserBuilder<T> { options["setAutoselectOnMouseMove.doAutoSelect"] = doAutoSelect; return this }
  override fun setCancelOnWindowDeactivation(cancelOnWindowDeactivation: Boolean): PopupChooserBuilder<T> { options["setCancelOnWindowDeactivation.cancelOnWindowDeactivation"] = cancelOnWindowDeactivation; return this }
  override fun setCancelOnOtherWindowOpen(cancelOnWindow: Boolean): IPopupChooserBuilder<T> { options["setCancelOnOtherWindowOpen.cancelOnWindow"] = cancelOnWindow; return this }
  override fun setAutoPackHeightOnFiltering(autoPackHeightOnFiltering: Boolean): IPopupChooserBuilder<T> { options["setAutoPackHeightOnFiltering.autoPackHeightOnFiltering"] = autoPackHeightOnFiltering; return this }
}
