/*
 * Implements a backend-side ToolWindowEx for one client project session, backed by a BeToolWindow
 * model and an optional ToolWindowFactory. Visibility, anchor, split mode and stripe title are
 * read from the model, while show, hide, activate and remove are forwarded to the
 * BackendServerToolWindowManager under the session's client id. The factory is driven in two
 * steps, each guarded to run once: init sets availability, calls factory init and launches manage,
 * and content creation is deferred until the content manager is first requested. Most setters that
 * would change layout, type or title do nothing, and completion runnables are posted with
 * invokeLater.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import kotlinx.coroutines.launch
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent

/**
 * Tool window for a single session and id; it holds local state only for availability, icon, flags
 * and action groups, and takes everything else from the model or the manager.
 */
@Suppress("UnstableApiUsage")
internal class BackendToolWindow(
    private val _id: String,
    val session: ClientProjectSession,
    private val _model: BeToolWindow,
    private val toolWindowFactory: ToolWindowFactory?,
    private val lifetime: Lifetime
) : ToolWindowEx {
    /**
     * Root disposable: the content manager is registered under it, isDisposed checks it, and the
     * manage coroutine launched in init is cancelled when it is disposed.
     */
    private val _disposable: Disposable = Disposer.newDisposable()
    private val _contentManager: BackendContentManager = BackendContentManager(this)
    private val _decorator: BackendToolwindowHeaderDecorator = BackendToolwindowHeaderDecorator(this)
    /**
     * Starts true, so setAvailable(true) on a fresh window changes nothing and hides nothing.
     */
    private var _available: Boolean = true
    private var _icon: Icon? = null
    /**
     * Cached conversion of _icon, reset to null by setIcon and rebuilt lazily by iconModel.
     */
    private var _iconModel: IconModel? = null
    /**
     * These flags make init and createContentIfNeeded run at most once; each is set before the
     * factory is called, so a factory call that throws is not retried.
     */
    private var _initialized: Boolean = false
    private var _contentCreated: Boolean = false

    /**
     * Stored as given and returned through getDecoration together with the current icon.
     */
    private var additionalGearActions: ActionGroup? = null

    internal var titleActions: List<AnAction>? = null

    /**
     * Its contents are replaced as a whole by setTabActions.
     */
    internal val westActionGroup: DefaultActionGroup

    /**
     * Looked up again on each access; the cast assumes the project's ToolWindowManager is the
     * backend implementation.
     */
    private val toolWindowManager: BackendServerToolWindowManager get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

    /**
     * Kotlin runs property initializers and init blocks in textual order, so _contentManager
     * already exists when component is read here.
     */
    init {
        Disposer.register(_disposable, _contentManager)
        _decorator.add(component)
        westActionGroup = DefaultActionGroup()
    }

    internal fun init() {
        if (_initialized) return
        _initialized = true
        val factory: ToolWindowFactory? = toolWindowFactory
        if (factory != null) {
            // Runs the factory under the session's client id; the managing coroutine is cancelled on dispose.
            ClientId.withClientId(session.clientId) {
                // Availability is applied before factory init, so a factory that reports
                // unavailable causes a hide request before init runs.
                setAvailable(factory.shouldBeAvailable(project))
                factory.init(this)
                // manage runs asynchronously on the lifetime's scope with the client id carried as
                // coroutine context, since withClientId alone would not follow it into the
                // coroutine.
                lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
                    factory.manage(this@BackendToolWindow, toolWindowManager)
                }.cancelOnDispose(disposable)
            }
        }
    }

    /**
     * Called lazily from getContentManager; with no factory the flag is still set and the content
     * manager stays empty.
     */
    internal fun createContentIfNeeded() {
        if (_contentCreated) return
        _contentCreated = true
        val factory = toolWindowFactory
        if (factory == null) return
        ClientId.withClientId(session.clientId) { factory.createToolWindowContent(project, this) }
    }

    override fun getDisposable(): Disposable = _disposable

    override fun getId(): String = _id
    override fun getProject(): Project = session.project
    override fun isDisposed(): Boolean = Disposer.isDisposed(_disposable)

    /**
     * Returns the content manager's component without triggering content creation, unlike
     * getContentManager.
     */
    override fun getComponent(): JComponent = _contentManager.component
    override fun getContentManager(): ContentManager {
        createContentIfNeeded()
        return _contentManager
    }

    /**
     * Lets callers inspect content without forcing the factory to create it.
     */
    override fun getContentManagerIfCreated(): ContentManager? {
        if (!_contentCreated) return null
        return _contentManager
    }

    override fun getDecorator(): InternalDecorator = _decorator as InternalDecorator
    override fun getDecoration(): ToolWindowEx.ToolWindowDecoration = ToolWindowEx.ToolWindowDecoration(_icon, additionalGearActions)

    /**
     * Goes through the contentManager property, so it triggers content creation; the cast requires
     * the component to implement ComponentWithEmptyText.
     */
    override fun getEmptyText(): StatusText? = (contentManager.component as ComponentWithEmptyText).emptyText
    override fun getAnchor(): ToolWindowAnchor = _model.position.toIdeaAnchor()
    override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {
        // Intentional NOP
    }

    override fun canCloseContents(): Boolean = _model.canCloseContents
    override fun isSplitMode(): Boolean = _model.sideTool
    override fun setSplitMode(isSideTool: Boolean, runnable: Runnable?) {
        // Intentional NOP
    }

    override fun getReady(requestor: Any): ActionCallback = ActionCallback.DONE

    /**
     * An unset state counts as Hidden, so a model with no state value reports not visible.
     */
    override fun isVisible(): Boolean = _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
    override fun isActive(): Boolean {
        val visible = isVisible()
        if (!visible) return false
        // Only asked for visible windows; a hidden window is never reported active.
        return ClientId.withClientId(session.clientId) { toolWindowManager.isActiveToolWindow(id) }
    }

    override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
        ClientId.withClientId(session.clientId) { toolWindowManager.activateToolWindow(id, runnable, autoFocusContents) }
    }

    override fun show(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) { toolWindowManager.showToolWindow(id) }
        // The runnable is queued with invokeLater after the manager call returns, not tied to the
        // hide or show finishing.
        callLater(runnable)
    }

    override fun hide(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) { toolWindowManager.hideToolWindow(id, false) }
        callLater(runnable)
    }

    override fun remove() {
        ClientId.withClientId(session.clientId) { toolWindowManager.unregisterToolWindow(id) }
    }

    override fun isAutoHide(): Boolean = false
    override fun setAutoHide(value: Boolean) = Unit

    override fun getType(): ToolWindowType = ToolWindowType.DOCKED
    override fun setType(floating: ToolWindowType, runnable: Runnable?) {
        // Intentional NOP
    }

    override fun getInternalType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun getIcon(): Icon? = _icon
    override fun setIcon(icon: Icon) {
        // Setting the same icon keeps the cached model; a new icon clears it so iconModel rebuilds
        // it.
        if (icon == _icon) return
        _icon = icon
        _iconModel = null
    }

    /**
     * When _icon is null the result is null and nothing is cached, so the conversion is tried
     * again on the next access.
     */
    val iconModel: IconModel?
        get() {
            if (_iconModel != null) return _iconModel
            _iconModel = _icon?.toModel()
            return _iconModel
        }

    override fun getTitle(): String? {
        // Reading the title goes through contentManager and so creates content; with no selected
        // content it is null.
        return contentManager.selectedContent?.displayName
    }

    override fun setTitle(title: String?) {
        // Intentional NOP
    }

    override fun getStripeTitle(): String {
        // The model's title text value is expected to be a String.
        return _model.title.text.value as String
    }

    /**
     * The supplier reads stripeTitle on each call, so it tracks later model changes.
     */
    override fun getStripeTitleProvider(): Supplier<String?> = Supplier { stripeTitle }
    override fun setStripeTitle(title: String) {
        // Intentional NOP
    }

    override fun setStripeTitleProvider(title: Supplier<String?>) {
        // Intentional NOP
    }

    override fun isAvailable(): Boolean = _available
    override fun setAvailable(available: Boolean) = setAvailable(available, null)
    /**
     * Only a change acts: with _available true, setAvailable(false) stores false and hides the
     * window, while a second setAvailable(false) just queues the runnable.
     */
    override fun setAvailable(available: Boolean, runnable: Runnable?) {
        if (_available != available) {
            _available = available
            if (!available) toolWindowManager.hideToolWindow(id, false)
        }
        callLater(runnable)
    }

    override fun setContentUiType(style: ToolWindowContentUiType, runnable: Runnable?) {
        // Intentional NOP
    }

    override fun setDefaultContentUiType(type: ToolWindowContentUiType) {
    }

    override fun getContentUiType(): ToolWindowContentUiType = ToolWindowContentUiType.TABBED
    override fun installWatcher(contentManager: ContentManager) {
        // Delegates to ContentManagerWatcher with this tool window and the given manager.
        ContentManagerWatcher.watchContentManager(this, contentManager)
    }

    override fun addContentManagerListener(listener: ContentManagerListener) = _contentManager.addContentManagerListener(listener)

    // Intentional NOP
    override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) = Unit

    override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {
        // Intentional NOP
    }

    override fun isShowStripeButton(): Boolean {
        // Uses the host tool window's setting, and shows the stripe button when the manager has no
        // host window for this id.
        return toolWindowManager.getHostToolWindow(id)?.isShowStripeButton ?: true
    }

    override fun setShowStripeButton(showStripeButton: Boolean) {
        // Intentional NOP
    }

    override fun showContentPopup(inputEvent: InputEvent) = Unit

    override fun setTitleActions(actions: List<AnAction>) {
        titleActions = actions
    }

    override fun stretchWidth(value: Int) {}
    override fun stretchHeight(value: Int) {}
    override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
        this.additionalGearActions = additionalGearActions
    }

    override fun setTabActions(vararg actions: AnAction?) {
        // Clears before adding, so each call replaces the previous tab actions instead of
        // appending.
        westActionGroup.removeAll()
        westActionGroup.addAll(*actions)
    }

    override fun setTabDoubleClickActions(actions: MutableList<AnAction>) {
    }

    /**
     * Null runnables are skipped; others run later on the application's event queue.
     */
    private fun callLater(runnable: Runnable?) {
        if (runnable != null) ApplicationManager.getApplication().invokeLater(runnable)
    }
}
