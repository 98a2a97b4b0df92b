/*
 * Implements an AbstractPopup whose configuration and show requests are recorded in a
 * BePopupSettings and turned into a BeAbstractPopup protocol model; when a reflection handler is
 * present, calls go to the AbstractPopup base as well or instead. Setters write into settings, and
 * each show variant picks a BePopupPositionContext through trySetContext before handing off to the
 * internal show(owner). That method builds the model under a fresh nested lifetime, publishes it
 * in the session's activePopups for remote sessions and reacts when the client drops it. dispose
 * closes the model, cancels, unregisters it and ends the lifetime. A companion flag shared by
 * every instance switches many overrides to fixed answers, and the companion also caches decoded
 * strings used as client-property keys and trace text.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.getText
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * Each instance owns one BePopupSettings that most overrides write into; the optional
 * reflectionHandler decides, while the guard is clear, whether a call is served by the
 * AbstractPopup base instead of or in addition to the settings.
 */
open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {
  
  /**
   * True exactly when a reflectionHandler was passed; with the guard clear this is the test that
   * routes most overrides to the base popup.
   */
  private fun isOriginalWithReflection(): Boolean = reflectionHandler != null

  /**
   * getContent, show and setFinalRunnable read the current value, but modifySettings ran only once
   * in init on the constructor argument, so replacing the provider later does not reapply its
   * settings changes.
   */
  var popupContentProvider: BePopupContentProvider = popupContentProvider
  
  /**
   * Set at the end of show and cleared in dispose.
   */
  private var isShown = false
  /**
   * Returned directly while the guard is enabled; otherwise it is one of three conditions in
   * isVisible.
   */
  private var isVisible = false
  /**
   * Set by dispose; while the guard is clear a second dispose call returns at once because of it.
   */
  private var isDisposed = false
  
  /**
   * Rebuilt on every show and set to null when the client removes the popup from activePopups,
   * which makes isVisible false and turns cancel, pack and setSize model updates into no-ops.
   */
  private var popupModel: BeAbstractPopup? = null
  /**
   * Nested in Lifetime.Eternal so it ends only when terminated explicitly, either in dispose or in
   * the activePopups removal handler.
   */
  private var popupLifetimeDef: LifetimeDefinition? = null
  /**
   * incrementAndGet on a counter starting at 0, so the first popup gets 1; used as the
   * activePopups key and as the fallback data id when looking up the popup window.
   */
  private val popupId = idCounter.incrementAndGet()

  init {
    // Runs before any setter, so later setter calls override whatever the provider put into
    // settings.
    this.popupContentProvider.modifySettings(settings)
  }

  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    // Mirrored into settings so that show can send beforeShown to the same listeners.
    settings.popupListeners.add(listener)
  }

  /**
   * With the guard clear and a reflection handler, only the base popup gets the text and settings
   * stay unchanged; in every other case only settings are updated.
   */
  override fun setAdText(s: String, alignment: Int) {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.setAdText(s, alignment)
    }
    settings.setAdText(s)
  }
  
  /**
   * Outside the guard and reflection cases, a new CaptionPanel is built on every call; it becomes
   * a TitlePanel with the settings icons only when the title text is non-empty, so a null or empty
   * title yields a plain CaptionPanel.
   */
  override fun getTitle(): CaptionPanel {
    if (isGuardEnabled() || isOriginalWithReflection()) {
      return super.getTitle()
    }
    var titleCaption: CaptionPanel = CaptionPanel()
    var titleText: String? = if (isGuardClear()) settings.title?.getText() else null
    if (!titleText.isNullOrEmpty()) {
      val titlePanel = TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).apply {
        setText(titleText)
      }
      titleCaption = titlePanel
    }

    return titleCaption
  }

  /**
   * Unlike setAdText, the reflected case updates both the base caption and settings.
   */
  override fun setCaption(title: String) {
    if (isGuardClear() && isOriginalWithReflection()) {
      super.setCaption(title)
    }
    settings.setTitle(title)
  }

  /**
   * While the guard is enabled the answer is just whether a reflection handler exists; the modal
   * flag from settings is used only for non-reflected popups.
   */
  override fun isModalContext(): Boolean {
    val originalWithReflection = isOriginalWithReflection()
    if (isGuardEnabled()) {
      return originalWithReflection
    }
    if (originalWithReflection) {
      return super.isModalContext()
    }
    return settings.isModal
  }

  /**
   * The runnable is kept on the content provider and is run by the activePopups removal handler in
   * show after the popup is cancelled.
   */
  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.setFinalRunnable(finalRunnable)
    }
    popupContentProvider.finalRunnable = finalRunnable
  }

  /**
   * This and the following setters follow one pattern: a reflected popup with the guard clear
   * updates the base first, and settings are updated in every case.
   */
  override fun setRequestFocus(requestFocus: Boolean) {
    if (isGuardClear() && isOriginalWithReflection()) {
      super.setRequestFocus(requestFocus)
    }
    settings.setRequestFocus(requestFocus)
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isGuardClear() && isOriginalWithReflection()) {
      super.setMinimumSize(size)
    }
    settings.setMinimumSize(size)
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isGuardClear() && isOriginalWithReflection()) {
      super.setSpeedSearchAlwaysShown()
    }
    settings.setSpeedSearchAlwaysShown(true)
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isGuardClear() && isOriginalWithReflection()) {
      super.setSpeedSearchEmptyText(text)
    }
    settings.setSpeedSearchEmptyText(text)
  }

  /**
   * For a non-reflected popup all three must hold: a model exists, show has run, and the model is
   * still bound; clearing popupModel on client removal therefore reports the popup as hidden.
   */
  override fun isVisible(): Boolean {
    if (isGuardEnabled()) {
      return isVisible
    }
    if (isOriginalWithReflection()) {
      return super.isVisible()
    }
    return popupModel != null && isVisible && popupModel!!.isBound
  }

  override fun isPersistent(): Boolean {
    val originalWithReflection = isOriginalWithReflection()
    if (isGuardEnabled()) {
      return originalWithReflection
    }
    if (originalWithReflection) {
      return super.isPersistent()
    }
    // Persistent only if neither cancel flag is set; for example cancelOnClickOutside false and
    // cancelOnOtherWindowOpen true gives false.
    return !settings.cancelOnClickOutside && !settings.cancelOnOtherWindowOpen
  }

  /**
   * While the guard is enabled, the base call does not return, so the backend path below runs as
   * well; with the guard clear and a reflection handler, only the base popup is shown.
   */
  override fun showInCenterOf(aComponent: Component) {
    if (isGuardEnabled() || isOriginalWithReflection()) {
      super.showInCenterOf(aComponent)
      if (isGuardClear()) {
        return
      }
    }

    // A component without an id in this session's ConverterStorage cannot be referenced by the
    // client, so the base implementation positions it instead.
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session) ?: return super.showInCenterOf(aComponent)
    
    // The anchor pair follows the owner-then-popup order used in showImpl: the component's CENTER
    // against the popup's TOP_LEFT.
    trySetContext(BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)))

    show(aComponent)
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isGuardEnabled() || isOriginalWithReflection()) {
      // The early base call uses the one-argument overload, so useAlignment is not passed on
      // there, while the fallback below passes it.
      super.showUnderneathOf(aComponent)
      if (isGuardClear()) {
        return
      }
    }

    val componentId = ConverterStorage.getComponentId(aComponent, settings.session) ?: return super.showUnderneathOf(aComponent, useAlignment)

    // Places the popup's TOP_LEFT at the component's BOTTOM_LEFT, which puts it directly under the
    // component.
    trySetContext(BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT)))

    show(aComponent)
  }

  override fun show(point: RelativePoint) {
    // The size used to compute the point context is the preferred size only when one was
    // explicitly set on a non-reflected popup, or when the popup is reflected while the guard is
    // enabled; otherwise it is the current content size.
    val size = when {
      isGuardEnabled() -> if (isOriginalWithReflection()) content.preferredSize else content.size
      isOriginalWithReflection() -> return super.show(point)
      else -> if (content.isPreferredSizeSet) content.preferredSize else content.size
    }

    val popupContext = BeBackendContextProvider.getPointContext(settings.session, point, size)
    // A null context leaves any context already in settings untouched, and the popup is still
    // shown.
    if (popupContext != null) {
      trySetContext(popupContext)
    }
    
    show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.showInBestPositionFor(dataContext)
    }

    // While the guard is enabled the data context is not consulted at all.
    val contextSource: Any? = if (isGuardClear()) dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) else this
    val contextComponent = contextSource as Component?
    if (isGuardClear() && contextComponent != null) {
      // A context component other than the popup's own content that sits under direct transfer is
      // handled by guessing a screen location and going through show(RelativePoint), which returns
      // here without the data-context position.
      if (contextComponent != content && contextComponent.isUnderDirectTransfer()) {
        val bestPopupLocation = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)

        show(bestPopupLocation)
        return
      }
    }

    trySetContext(BePopupPositionDataContextContext())
    show(contextComponent)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.showInBestPositionFor(editor)
    }

    // An editor without a text control id cannot be addressed on the client, so the popup is
    // silently not shown.
    val textControlId = editor.textControlId ?: return
    val anchoringPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)

    // When the editor carries ANCHOR_POPUP_POSITION, that visual position is converted to a
    // logical line, column and leansForward and sent as an editor anchor; otherwise the plain
    // editor context is used.
    if (isGuardClear() && anchoringPosition == null) {
      trySetContext(BePopupPositionEditorContext(textControlId))
    }
    else {
      val logicalPosition = editor.visualToLogicalPosition(anchoringPosition!!)
      trySetContext(BePopupPositionEditorAnchorContext(BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward), textControlId))
    }
    val contentComponent: Component = editor.contentComponent

    show(contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.showInScreenCoordinates(owner, point)
    }
    
    // While the guard is enabled no screen-point context is set, so only a context stored earlier
    // applies.
    if (isGuardClear()) {
      trySetContext(BePopupPositionScreenPointContext(point.x.toDouble(), point.y.toDouble()))
    }
    
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.showInFocusCenter()
    }

    trySetContext(BePopupPositionFocusContext())
    
    // The owner is the focused component of the base popup's project, and it may be null.
    show(WindowManager.getInstance().getFocusedComponent(project) as Component?)
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.showImpl(showOptions)
    }

    val options = showOptions.build()

    val componentId = ConverterStorage.getComponentId(options.owner, settings.session)
    val ownerAnchor = options.ownerAnchor
    // A component context needs both a client-known owner id and an owner anchor; without either,
    // the raw screen coordinates from the options are used.
    if (componentId != null && ownerAnchor != null) {
      trySetContext(
        BePopupPositionComponentContext(
          BePopupRelativePoint(UIElementId(componentId.toString()), ownerAnchor.toBeComponentAnchor(),
                               options.popupAnchor.toBeComponentAnchor())))
      
      // While the guard is enabled, control falls through, and because trySetContext then
      // overwrites, the screen-point context replaces the component context.
      if (isGuardClear()) {
        show(options.owner)
        return
      }
    }
    
    trySetContext(BePopupPositionScreenPointContext(options.screenX.toDouble(), options.screenY.toDouble()))
    show(options.owner)
  }

  override fun show(owner: Component) {
    // Public entry point that forwards to the internal overload taking a nullable owner.
    show(owner as Component?)
  }

  /**
   * Common tail of every show path: notify listeners, build the model, publish it to remote
   * clients, notify the reflection handler, fire loaded and resize, and mark the Swing content as
   * showing.
   */
  internal fun show(owner: Component?) {
    val listeners = settings.popupListeners

    if (isGuardClear()) {
      listeners.forEach {
        // Null listener entries in the settings list are skipped.
        it?.beforeShown(LightweightWindowEvent(this))
      }
    }

    // A new lifetime is created per show, so subscriptions made below end only when this
    // particular lifetime is terminated.
    val popupLifetimeDef = Lifetime.Eternal.createNested().also { this.popupLifetimeDef = it }
    settings.owner = owner
    // The model is built after owner is stored, from the settings, this popup and the current
    // content provider.
    popupModel = settings.getBeModel(popupLifetimeDef, this, popupContentProvider)
    // The property key comes from the decoded-string cache; the value is always true.
    content.putClientProperty(decryptString(-906423017, -906413751, 73169969262651L.toInt()), true)

    // Captured once here; both the pumping registration and the removal handler use this modality.
    val modalityState = ModalityState.current()

    val isLocal = settings.session.isLocal

    // Remote session: publish the popup model to the client and follow its lifetime there
    if (isGuardClear() && !isLocal) {
      val guestSession = settings.session
      val model = BackendPopupModelHost.getInstance(guestSession).uiModel
      
      // Only focusable popups on a controller session get a window registered in ConverterStorage,
      // scoped to the popup lifetime.
      if (settings.focusable && guestSession.isController) {
        val cs = ConverterStorage.getInstance(guestSession)
        cs.storeComponent(BackendPopupWindow(ComponentUtil.getWindow(owner)), popupModel!!, popupLifetimeDef)
        
        // dispose sets the result to CLOSE, which reaches this handler; the window is found by the
        // model's data id, or by popupId when the model has none, and disposed if found.
        popupModel!!.result.advise(popupLifetimeDef) {
          if (it == DialogResult.CLOSE) {
            val dataId = (if (isGuardClear()) popupModel!!.dataId.valueOrNull else null) ?: popupId
            val popupWindow = getPopupWindow(dataId, guestSession)
            
            if (isGuardClear()) {
              popupWindow?.dispose()
            }
          }
        }
      }

      val logger = Logger.getInstance(BackendBeAbstractPopup::class.java)
      logger.trace(decryptString(-906423022, 906421354, 73169969262651L.toInt()) + popupId +
                   decryptString(-906423021, -906407889, 73169969262651L.toInt()) + guestSession.clientId)
      
      // The model is registered for modality pumping before being added to activePopups under
      // popupId, which makes it visible to the client.
      PermittedModalityProtocolEntities.getInstance().setModalityForPumping(popupLifetimeDef, popupModel!!, modalityState)
      model.activePopups[popupId] = popupModel!!
      
      // Runs when the entry for popupId is removed: the ok state is copied, popupModel is cleared
      // so the following cancel no longer writes CANCEL into the model, and then the lifetime
      // ends, the popup is cancelled and the final runnable runs.
      model.activePopups.adviseRemoveItem(popupLifetimeDef, popupId, modalityState) {
        logger.trace(decryptString(2142130109, 2142110328, 106654780746406L.toInt()) + popupId +
                     decryptString(2142130108, 2142131918, 106654780746406L.toInt()) + guestSession.clientId)
        setOk(settings.ok)
        popupModel = null
        
        BackendFeelLuckyUiHelper.getInstance(guestSession)
          .tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
            logger.trace(decryptString(1979688390, -1979696585, 91068506833115L.toInt()) + guestSession.clientId)
            popupLifetimeDef.terminate()
            this.cancel()

            if (isGuardClear()) {
              popupContentProvider.finalRunnable?.run()
            }
          }
      }
    }

    // beforeShow of the base popup runs only for controller sessions, remote or local.
    if (isGuardClear() && settings.session.isController) {
      beforeShow()
    }

    // With the guard clear, reflection means a handler was given; while the guard is enabled,
    // local sessions count as reflected instead.
    val isReflected = if (isGuardClear()) isOriginalWithReflection() else isLocal
    if (isReflected && reflectionHandler != null) {
      reflectionHandler.reflectedPopupWasShown(this, popupModel!!)
    }

    // loaded is fired before the first resize, which uses the default size rather than
    // settings.size.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.getDefaultSize())

    UIUtil.markAsShowing(content, true)
    // The owner becomes the Swing foster parent of the content even when it is null.
    UIUtil.setFosterParent(content, owner)

    val popupWindow = SwingUtilities.getWindowAncestor(component)
    // With the guard clear a non-JWindow ancestor simply yields null, so no root-pane property is
    // set.
    val jWindow = if (isGuardClear()) popupWindow as? JWindow else popupWindow as JWindow?
    val popupRootPane = jWindow?.rootPane
    if (popupRootPane != null) {
      popupRootPane.putClientProperty(decryptString(-906423012, -906396355, 73169969262651L.toInt()), this)
    }

    // Flags are set only after every step above has completed.
    isShown = true
    isVisible = true
  }

  /**
   * Width and height are passed through as they are.
   */
  private fun Dimension.toBeControlSize(): BeControlSize =
    BeControlSizeCustom(width, height)

  override fun canShow(): Boolean {
    if (isGuardEnabled()) {
      return isOriginalWithReflection()
    }

    // A non-reflected popup can be shown again at any time, because only the reflected case asks
    // the base.
    if (!isOriginalWithReflection()) {
      return true
    }

    return super.canShow()
  }

  override fun getContent(): JComponent {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.getContent()
    }
    // The content shown is the provider's initial content, including when the provider was
    // replaced after construction.
    return popupContentProvider.initialContent
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isGuardClear() && isOriginalWithReflection()) {
      return super.showCenteredInCurrentWindow(project)
    }

    // Positions relative to the active window of this project, identified by its rd project id.
    trySetContext(BePopupPositionActiveWindowContext(project.rdProjectId))
    
    show(getCurrentWindow(project) as Component?)
  }

  /**
   * With the guard clear the first context set wins: for example, once showInCenterOf stores a
   * component context, a later trySetContext with a screen point is ignored. While the guard is
   * enabled every call overwrites.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (isGuardClear() && settings.context != null) {
      return
    }
    
    settings.context = popupContext
  }

  override fun setSize(size: Dimension) {
    val originalWithReflection = isOriginalWithReflection()
    // With the guard clear the size is always stored, but a resize is sent only for a
    // BeLuxPopupContentProvider; while the guard is enabled nothing is stored and a resize is sent
    // only for reflected popups.
    if (isGuardClear()) {
      if (originalWithReflection) {
        super.setSize(size)
      }
      settings.size = size
      if (popupContentProvider !is BeLuxPopupContentProvider) {
        return
      }
    }
    else if (!originalWithReflection) {
      return
    }
    // Uses the stored settings size, or the default size when none has been stored.
    popupModel?.resize?.fire(settings.size?.toBeControlSize() ?: BeControlSizes.getDefaultSize())
  }

  override fun getSize(): Dimension {
    if (isGuardEnabled()) {
      // While the guard is enabled, a size must already be stored in settings; a null value
      // throws.
      return settings.size!!
    }
    // Lookup order: the size stored in settings, then the base popup's size, then the preferred
    // size of the initial content.
    return settings.size ?: super.getSize() ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // Reports CANCEL to the client only while a model is still attached.
    popupModel?.result?.set(DialogResult.CANCEL)

    // The dispatcher is notified only when an application instance exists.
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }

    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isGuardClear() && isOriginalWithReflection()) {
      super.pack(width, height)
    }

    // The width and height flags are not used; a default-size resize is fired only while a model
    // with a resize signal exists.
    if (popupModel?.resize == null) {
      return
    }

    popupModel?.resize?.fire(BeControlSizes.getDefaultSize())
  }

  override fun dispose() {
    // A repeated call returns early only while the guard is clear; while the guard is enabled
    // every call runs the steps up to the guard check below.
    if (isGuardClear() && isDisposed) {
      return
    }
    // CLOSE is set before cancel, so the window-disposal handler in show sees CLOSE before cancel
    // writes CANCEL.
    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)

    isDisposed = true

    UIUtil.markAsShowing(content, false)

    isShown = false
    isVisible = false

    val guestSession = settings.session

    // While the guard is enabled, the activePopups entry, the lifetime and the base popup are left
    // as they are.
    if (isGuardEnabled()) {
      return
    }

    if (guestSession.isRemote) {
      // The entry is removed while popupLifetimeDef is still alive, which is the lifetime the
      // removal handler in show was registered on.
      BackendPopupModelHost.getInstance(guestSession).uiModel.activePopups.remove(popupId)
    }
    popupLifetimeDef?.terminate()

    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isGuardEnabled()) {
      return isOriginalWithReflection()
    }

    if (isOriginalWithReflection()) {
      return super.isDisposed()
    }

    // For a non-reflected popup only this class's own flag counts.
    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (isGuardEnabled() || isOriginalWithReflection()) {
      return super.getBestPositionFor(dataContext)
    }
    
    // Non-reflected popups report the origin, because positioning is described by the context
    // rather than by a point.
    return Point()
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }
  
  override fun isFocused(): Boolean {
    if (isGuardEnabled()) {
      return isOriginalWithReflection()
    }

    // A non-reflected popup never reports focus.
    if (!isOriginalWithReflection()) {
      return false
    }

    return super.isFocused()
  }

  override fun moveToFitScreen() {
    // With the guard clear, only reflected popups are moved; while the guard is enabled, the base
    // always runs.
    if (isGuardClear() && !isOriginalWithReflection()) {
      return
    }

    super.moveToFitScreen()
  }

  override fun isNativePopup(): Boolean {
    if (isGuardEnabled()) {
      return isOriginalWithReflection()
    }

    if (!isOriginalWithReflection()) {
      return false
    }

    return super.isNativePopup()
  }

  /**
   * Intentionally empty; hints are not forwarded anywhere.
   */
  override fun setShowHints(show: Boolean) {
  }
  
  companion object {
    /**
     * A single flag for the whole class: setting it changes the behaviour of every instance at
     * once.
     */
    private var guardEnabled: Boolean = false

    /**
     * Filled by unpackStrings and read by decryptString through a computed slot index.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Per-slot cache so that each stored string is decoded at most once.
     */
    private val decryptedStrings: Array<String?>
    /**
     * Shared by all instances to hand out popupId values.
     */
    private val idCounter: AtomicInteger

    init {
      setGuardEnabled(false)
      // Both blocks go into one 38-slot array; the second call starts at the count returned by the
      // first, so its strings follow the first block's.
      val strings = arrayOfNulls<String>(38)
      val count = unpackStrings("", 8, 69, strings, 0)
      unpackStrings("", 12, 110, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(38)
      idCounter = AtomicInteger()
    }

    /**
     * Resolves a window previously stored in ConverterStorage under the given data id; with the
     * guard clear, anything that is not a Window gives null.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      val component = ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId)
      if (isGuardClear() && component !is Window) {
        return null
      }
      return component as Window?
    }

    @JvmStatic
    fun setGuardEnabled(value: Boolean) {
      guardEnabled = value
    }

    @JvmStatic
    fun isGuardEnabled(): Boolean = guardEnabled

    @JvmStatic
    fun isGuardClear(): Boolean = !isGuardEnabled()

    // Splits a packed block into masked segments; every segment after the first is preceded by a char holding its length.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Returns the next free index in target, which the caller passes as the start of the next
      // block.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        if (packed.isEmpty()) return count // the encoded data is left out of this copy
        val chars = packed.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // The mask index j restarts at 0 in every segment, so each segment is unmasked
          // independently of the one before it.
          chars[j] = (chars[j].code xor (key xor segmentMask(j))).toChar()
        }
        // Interned so that equal decoded strings share one instance.
        target[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) {
          return count
        }
        // For example, with firstLength 8 the first segment is chars 0 to 7, char 8 holds the next
        // length, and reading resumes at position 9.
        length = packed[position].code
        position++
      }
    }

    /**
     * Repeats every seven positions, so index 7 uses the same mask as index 0.
     */
    private fun segmentMask(index: Int): Int = when (index % 7) {
      0 -> 106
      1 -> 107
      2 -> 49
      3 -> 42
      4 -> 91
      5 -> 78
      else -> 22
    }

    // Decodes one of the stored strings on first use and caches the result.
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits are kept, and the result must be below 38 to index the arrays.
      val slot = (id xor seed xor 0xffffa53f.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = (encryptedStrings[slot] ?: return "").toCharArray() // entry left out of this copy
      // The shift is looked up from the low byte of the first stored char.
      val shift = keyShift(chars[0].code and 0xff)
      val mixed = key xor seed
      // Both keys wrap into 0 to 255; for example, a low byte of 10 with a shift of 30 gives -20,
      // which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys; after each char, its key is rotated
      // right by three bits within a byte and mixed with the decoded char, so each char depends on
      // the earlier chars of the same parity. For example, key 1 rotates to 32 before the xor.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      // Cached only after the whole string has been decoded.
      decryptedStrings[slot] = decrypted
      return decrypted
    }

    /**
     * The caller masks its input to one byte, so the else branch is reached only for 255.
     */
    private fun keyShift(value: Int): Int = when (value) {
      0 -> 56; 1 -> 233; 2 -> 183; 3 -> 57; 4 -> 17; 5 -> 200; 6 -> 177; 7 -> 81
      8 -> 165; 9 -> 100; 10 -> 182; 11 -> 45; 12 -> 54; 13 -> 25; 14 -> 202; 15 -> 6
      16 -> 37; 17 -> 121; 18 -> 174; 19 -> 15; 20 -> 90; 21 -> 138; 22 -> 124; 23 -> 18
      24 -> 30; 25 -> 55; 26 -> 203; 27 -> 228; 28 -> 51; 29 -> 14; 30 -> 82; 31 -> 2
      32 -> 231; 33 -> 111; 34 -> 58; 35 -> 78; 36 -> 61; 37 -> 79; 38 -> 146; 39 -> 254
      40 -> 154; 41 -> 210; 42 -> 70; 43 -> 167; 44 -> 99; 45 -> 252; 46 -> 229; 47 -> 92
      48 -> 180; 49 -> 141; 50 -> 94; 51 -> 236; 52 -> 28; 53 -> 52; 54 -> 44; 55 -> 76
      56 -> 108; 57 -> 161; 58 -> 67; 59 -> 3; 60 -> 219; 61 -> 93; 62 -> 169; 63 -> 247
      64 -> 134; 65 -> 173; 66 -> 135; 67 -> 152; 68 -> 197; 69 -> 131; 70 -> 11; 71 -> 119
      72 -> 242; 73 -> 112; 74 -> 103; 75 -> 109; 76 -> 149; 77 -> 22; 78 -> 5; 79 -> 117
      80 -> 89; 81 -> 139; 82 -> 162; 83 -> 240; 84 -> 198; 85 -> 189; 86 -> 50; 87 -> 49
      88 -> 194; 89 -> 19; 90 -> 255; 91 -> 238; 92 -> 178; 93 -> 224; 94 -> 184; 95 -> 221
      96 -> 106; 97 -> 137; 98 -> 46; 99 -> 237; 100 -> 48; 101 -> 73; 102 -> 188; 103 -> 248
      104 -> 201; 105 -> 147; 106 -> 85; 107 -> 164; 108 -> 168; 109 -> 122; 110 -> 232; 111 -> 220
      112 -> 34; 113 -> 80; 114 -> 87; 115 -> 208; 116 -> 68; 117 -> 75; 118 -> 123; 119 -> 53
      120 -> 246; 121 -> 150; 122 -> 64; 123 -> 128; 124 -> 129; 125 -> 207; 126 -> 29; 127 -> 133
      128 -> 179; 129 -> 193; 130 -> 32; 131 -> 38; 132 -> 47; 133 -> 196; 134 -> 226; 135 -> 9
      136 -> 84; 137 -> 144; 138 -> 163; 139 -> 118; 140 -> 195; 141 -> 222; 142 -> 125; 143 -> 101
      144 -> 104; 145 -> 212; 146 -> 4; 147 -> 176; 148 -> 0; 149 -> 199; 150 -> 244; 151 -> 156
      152 -> 21; 153 -> 39; 154 -> 20; 155 -> 171; 156 -> 175; 157 -> 217; 158 -> 140; 159 -> 120
      160 -> 105; 161 -> 116; 162 -> 245; 163 -> 172; 164 -> 215; 165 -> 24; 166 -> 97; 167 -> 126
      168 -> 41; 169 -> 239; 170 -> 249; 171 -> 77; 172 -> 113; 173 -> 155; 174 -> 160; 175 -> 214
      176 -> 96; 177 -> 204; 178 -> 218; 179 -> 243; 180 -> 225; 181 -> 157; 182 -> 31; 183 -> 91
      184 -> 27; 185 -> 185; 186 -> 26; 187 -> 227; 188 -> 234; 189 -> 181; 190 -> 153; 191 -> 190
      192 -> 158; 193 -> 107; 194 -> 8; 195 -> 71; 196 -> 132; 197 -> 16; 198 -> 98; 199 -> 223
      200 -> 250; 201 -> 230; 202 -> 40; 203 -> 42; 204 -> 1; 205 -> 136; 206 -> 66; 207 -> 187
      208 -> 43; 209 -> 127; 210 -> 33; 211 -> 7; 212 -> 63; 213 -> 191; 214 -> 23; 215 -> 69
      216 -> 209; 217 -> 88; 218 -> 95; 219 -> 213; 220 -> 59; 221 -> 235; 222 -> 13; 223 -> 60
      224 -> 142; 225 -> 143; 226 -> 65; 227 -> 36; 228 -> 110; 229 -> 211; 230 -> 35; 231 -> 205
      232 -> 159; 233 -> 206; 234 -> 86; 235 -> 72; 236 -> 253; 237 -> 130; 238 -> 115; 239 -> 62
      240 -> 83; 241 -> 166; 242 -> 102; 243 -> 186; 244 -> 170; 245 -> 114; 246 -> 10; 247 -> 145
      248 -> 192; 249 -> 12; 250 -> 216; 251 -> 251; 252 -> 148; 253 -> 241; 254 -> 151
      else -> 74
    }
  }
}
