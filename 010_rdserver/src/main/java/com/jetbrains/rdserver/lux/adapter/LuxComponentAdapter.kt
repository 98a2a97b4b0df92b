/*
 * Keeps an AWT Window and a remote LxPanel model in step. Model changes to position, size,
 * visibility, events and graphics configuration are applied to the window, and the send* and
 * setVisible methods write window state back into the model. A shared reenterLock flag stops a
 * change that came from the model from being echoed back while it is applied. bindTo creates a
 * graphics adapter under a binding lifetime that ends with either this adapter or the connection,
 * and painting, fonts and back-buffer access go through that adapter, with a 1x1 image used when
 * unbound. Log text comes from a companion string table that is decoded on demand and cached.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel

import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.ColorModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.function.Consumer

import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities

import sun.awt.AWTAccessor

/**
 * Subclasses pass in the window and model. Everything this adapter registers lives on a lifetime
 * nested in outerLifetime, so ending the outer lifetime also disposes the adapter.
 */
abstract class LuxComponentAdapter protected constructor(outerLifetime: Lifetime, protected val model: LxPanel, val window: Window) {

  @Suppress("UnstableApiUsage")
  protected val logger = logger<LuxComponentAdapter>()
  /**
   * The logger category is a decoded prefix followed by the class name. When its trace level is
   * on, creation, sends, binding and configuration changes log a Throwable so the calling stack is
   * recorded.
   */
  protected val paranoidLogger: Logger = Logger.getInstance(decodeString(1329836220 - 45462, 1329836220 - 50577, 41058557591358L.toInt()) + LuxComponentAdapter::class.java.name)
  @Suppress("UnstableApiUsage")
  private var isInLayout = false
  /**
   * notifyLayoutFinish runs these in insertion order and then clears the list.
   */
  private val afterLayoutActions = ArrayList<() -> Unit>()

  // guards against re-entrant updates between the window and the model
  private var reenterLock: Boolean = false
  /**
   * dispose terminates this lifetime. Its end also stops the model subscriptions, the focus
   * tracking and any binding nested in it.
   */
  val lifetime = outerLifetime.createNested()

  /**
   * Set by bindTo and reset to null by the binding's close action when that lifetime ends.
   */
  private var bindingLifetime: LifetimeDefinition? = null
  val disposable = lifetime.createNestedDisposable()

  /**
   * The registration is scoped to lifetime, and the returned id appears in toString.
   */
  val luxId = LuxHostService.getInstance().register(lifetime, this)

  /**
   * Falls back to the window itself when the window is not a RootPaneContainer.
   */
  protected val contentPane: Container
    get() = (window as? RootPaneContainer)?.contentPane ?: window

  /**
   * Null while unbound. receiveEvent needs this session and drops events without it.
   */
  val session: ClientAppSession?
    get() = graphicsAdapter?.connection?.session

  /**
   * True only while the close action from bindTo has not yet cleared graphicsAdapter.
   */
  val isBound: Boolean
    get() = graphicsAdapter != null

  init {
    val stringKey = 41058557591358L.toInt()
    logger.trace { decodeString(1329836220 - 45464, -1329836220 + 48335, stringKey) + this }
    // Records the creation stack when paranoid tracing is enabled.
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    // Ending the lifetime from outside still runs dispose, so focus is moved out of the window
    // when it is torn down.
    lifetime.onTermination {
      dispose()
    }

    model.position.advise(lifetime) { coordinates ->
      val positionKey = 109752478653183L.toInt()
      logger.trace { decodeString(1115667840 - 25265, 1115667840 - 30554, positionKey) + coordinates + decodeString(1115667840 - 25229, -1115667840 + 20749, positionKey) + model.location }
      // fromLxInt turns the model coordinates into an AWT Point before they are applied.
      receivePosition(coordinates.fromLxInt())
    }

    model.size.advise(lifetime) { dimension ->
      val sizeKey = 81869985180588L.toInt()
      logger.trace { decodeString(681432930 + 5180, 681432930 + 7615, sizeKey) + dimension + decodeString(681432930 + 5182, -681432930 - 1472, sizeKey) + model.location }
      // receiveSize ignores dimensions that are zero or negative.
      receiveSize(dimension.width, dimension.height)
    }

    model.events.advise(lifetime) { event ->
      val eventKey = 81372338412520L.toInt()
      logger.trace { decodeString(111933780 + 57991, -111933780 - 62218, eventKey) + event + decodeString(111933780 + 58000, -111933780 - 62482, eventKey) + model.location }
      // Each incoming event is converted and dispatched by receiveEvent.
      receiveEvent(event)
    }

    model.visible.advise(lifetime) { v ->
      val visibleKey = 4943478744800L.toInt()
      logger.trace { decodeString(28573260 + 59520, -28704330 + 65414, visibleKey) + v + decodeString(28573260 + 59552, -28573260 - 53794, visibleKey) + model.location }
      receiveVisibilityChange(v)
    }

    model.graphicsConfiguration.advise(lifetime) { lxgraphicsConfiguration ->
      setGraphicsConfiguration(lxgraphicsConfiguration.fromModel())
    }

    // Installs the handler the model side invokes to request a full repaint. repaint itself skips
    // the work while unbound or during layout.
    model.requestRepaint.set {
      val repaintKey = 122912913463612L.toInt()
      logger.trace { decodeString(460579980 + 13445, 460579980 + 28673, repaintKey) }
      repaint()
    }

    // Focus tracking is registered under lifetime and is removed again when that lifetime ends.
    trackInputLocation()
  }

  /**
   * Applies a visibility value from the model. While the lock is held, a setVisible triggered by
   * window listeners changes the window but does not write model.visible back.
   */
  private fun receiveVisibilityChange(v: Boolean) {
    if (reenterLock) return
    reenterLock = true
    try {
      window.isVisible = v
      // An unbound adapter has nothing to paint into, so the repaint is only done when bound.
      if (v && isBound) {
        window.repaint()
      }
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Does nothing while a model change is being applied or while the window is not showing. The
   * early return inside try still releases the lock through finally.
   */
  fun sendPositionToClientIfNeeded() {
    if (reenterLock) return
    reenterLock = true
    try {
      if (!window.isShowing) return
      // For a top-level window, location is in screen coordinates, and toLx converts it to the
      // model type.
      val p = window.location.toLx()

      val stringKey = 56036634641086L.toInt()
      logger.trace { decodeString(-196342860 + 14069, -196342860 + 10567, stringKey) + model.position.valueOrNull + decodeString(-196342860 + 14074, 196342860 - 27174, stringKey) + p + decodeString(-196342860 + 14075, 196342860 - 20158, stringKey) + model.location }
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

      model.position.set(p)
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Example: a showing window at (10,20) that receives (10,20) returns at once. Receiving (15,20)
   * moves it, dispatches COMPONENT_MOVED and repaints. A hidden window is relocated even when the
   * point is unchanged.
   */
  private fun receivePosition(p: Point) {
    if (window.isShowing && window.location == p)
      return

    if (reenterLock) return
    reenterLock = true
    try {
      window.location = p

      if (window.isShowing) {
        // The synthetic COMPONENT_MOVED goes through IdeEventQueue so the window's component
        // listeners learn about the model-driven move.
        val event = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
        IdeEventQueue.getInstance().dispatchEvent(event)
        window.repaint()
      }
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * By default this runs the action and reports false, so receiveEvent raises unprocessedKeyEvents
   * only when a subclass returns true.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  private fun receiveEvent(event: LxEvent) {
    val session = session

    if (session === null) {
      val stringKey = 21725942738091L.toInt()
      logger.error(decodeString(-1998162150 + 30117, -1998162150 + 16453, stringKey) + event + decodeString(-1998162150 + 30116, 1998162150 - 8693, stringKey) + this)
      return
    }

    runWithKeyEventCatching {
      // Only Dragged mouse events receive the last converted press. Every other event receives
      // null.
      val dragged = event is LxMouseEvent && event.type == LxMouseEventType.Dragged
      // Conversion and dispatch run under the session's ClientId, so handlers see the remote
      // client as the current one.
      val awtEvent = ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window, if (dragged) lastMousePressedEvent else null)
      }
      // Only presses are remembered. Each new press replaces the stored one, and releases leave it
      // untouched.
      if (awtEvent?.id == MouseEvent.MOUSE_PRESSED) {
        lastMousePressedEvent = awtEvent as MouseEvent
      }
    }.also { shouldConsume ->
      if (shouldConsume && event is LxKeyEvent) {
        model.unprocessedKeyEvents.fire(event)
      }
    }
  }

  /**
   * Holds the last MOUSE_PRESSED event produced by conversion. It is handed to later drag
   * conversions.
   */
  private var lastMousePressedEvent: MouseEvent? = null

  /**
   * Applies a size from the model. Example: 800x600 with a content pane already 800x600 does
   * nothing, 0x600 is ignored, and 1024x768 sets both preferred sizes and the window size, then
   * validates and repaints.
   */
  protected open fun receiveSize(width: Int, height: Int) {
    if (width <= 0 || height <= 0) {
      return // be defensive
    }

    val dimension = Dimension(width, height)

    // The comparison is against the content pane, not the window, because the model size describes
    // the content area.
    if (contentPane.size == dimension) return // no changes
    if (reenterLock) return
    reenterLock = true

    try {
      contentPane.preferredSize = dimension
      window.preferredSize = dimension
      window.size = dimension
      window.validate()
      window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Sends [initialSize], or the current content pane size if [initialSize] is null,
   * to the client as the preferred size when it differs from the known size.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    if (reenterLock) return // Do not permit recursive sending.

    reenterLock = true
    try {
      val currentSize = model.size.valueOrNull
      val realSize = initialSize ?: contentPane.size

      // Compares against model.size, not preferredSize. Example: model.size 800x600 and realSize
      // 800x600 sends nothing, even if preferredSize holds another value.
      val bigChanges = currentSize == null || currentSize.width != realSize.width || currentSize.height != realSize.height
      if (!bigChanges) {
        return // no resize to send
      }

      // Revalidates only a showing window, so a hidden window's layout is left alone.
      if (window.isShowing) {
        window.revalidate()
      }

      val stringKey = 12005673441485L.toInt()
      logger.trace { decodeString(-1239922200 + 52983, -1239791130 - 53719, stringKey) + model.preferredSize.valueOrNull + decodeString(-1239922200 + 52982, 1239922200 - 61227, stringKey) + realSize.toLx() + decodeString(-1239922200 + 52953, 1239922200 - 58457, stringKey) + model.location }
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

      model.preferredSize.set(realSize.toLx())
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Attaches this adapter to a connection. A second call while bound only logs a warning.
   */
  fun bindTo(connection: LuxHostConnection) {
    val stringKey = 57401428573063L.toInt()
    logger.trace { decodeString(809357250 + 11207, -809357250 - 8594, stringKey) + this + decodeString(809357250 + 11206, -809357250 - 869, stringKey) + connection }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    if (isBound) {
      logger.warn(decodeString(809357250 + 11213, 809357250 - 8045, stringKey))
      return
    }

    // Pushes the current window position and size before the graphics adapter exists.
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }

    // The binding ends when either this adapter's lifetime or the connection's lifetime ends.
    val bindingLifetime = LifetimeDefinition(lifetime.intersect(connection.lifetime))
    // The open action runs only if the binding lifetime is still alive. The close action runs on
    // termination, disposing the graphics adapter and clearing both fields.
    bindingLifetime.bracketIfAlive(
      {
        graphicsAdapter = connection.bindAdapter(bindingLifetime, this, model)
        LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(bindingLifetime, this)
      },
      {
        graphicsAdapter?.dispose()
        graphicsAdapter = null
        this.bindingLifetime = null
      }
    )
    // Assigned after the bracket. The close action later resets this field to null.
    this.bindingLifetime = bindingLifetime

    // Picks a starting configuration from the window's screen bounds, then paints the first frame
    // into the new adapter.
    guessInitialGraphicsConfiguration()
    repaint()
  }

  /**
   * Terminating the binding lifetime runs the close action registered in bindTo. Calling this
   * while unbound only logs a warning.
   */
  fun unbind() {
    val stringKey = 63507249695812L.toInt()
    logger.trace { decodeString(-1863291120 + 7485, -1863291120 + 21689, stringKey) + this }

    if (!isBound) {
      logger.warn(decodeString(-1863291120 + 7486, 1863291120 - 34013, stringKey))
      return
    }
    bindingLifetime?.terminate()
  }

  /**
   * Returns the adapter's back buffer when there is one, otherwise a fresh 1x1 image.
   */
  val imageProxy: Image
    get() {
      val image = graphicsAdapter?.getBackBuffer()
      if (image != null) {
        return image
      }
      return createMockBuffer()
    }

  /**
   * BufferedImage type 1 is TYPE_INT_RGB. This image only gives callers something to draw on while
   * no back buffer is available.
   */
  private fun createMockBuffer() = ImageUtil.createImage(graphicsConfiguration, 1, 1, 1)

  val graphicsConfiguration: GraphicsConfiguration
    get() = window.graphicsConfiguration

  val colorModel: ColorModel
    get() = graphicsConfiguration.colorModel

  /**
   * While unbound, drawing goes to a throwaway 1x1 image instead of to the client.
   */
  val graphics: Graphics2D
    get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

  /**
   * Returns null while unbound. The three setters below do nothing in that state.
   */
  fun getFontMetrics(font: Font): FontMetrics? {
    return graphicsAdapter?.getFontMetrics(font)
  }

  fun setForeground(c: Color) {
    graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.setBackground(c)
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont(f)
  }

  /**
   * Set only inside bindTo's open action. Every graphics call above is null-safe against it.
   */
  private var graphicsAdapter: LuxGraphicsAdapter? = null

  /**
   * Terminating the lifetime ends subscriptions and any binding first, and then focus is moved out
   * of this window.
   */
  fun dispose() {
    val stringKey = 122198618078539L.toInt()
    logger.trace { decodeString(1791464760 - 6123, -1791464760 + 33980, stringKey) + this }
    lifetime.terminate()
    restoreFocus()
  }

  private fun restoreFocus() {
    val manager = IdeFocusManager.getGlobalInstance()

    // Focus counts as inside when the window owns it, or when the window appears on the focus
    // owner's path to its root.
    val focusIsInWindow = window.isFocusOwner ||
                          manager.focusOwner.let { focusOwner -> focusOwner != null && pathToRoot(focusOwner).any { it == window } }

    if (focusIsInWindow) {
      manager.requestDefaultFocus(false)
    }
  }

  /**
   * Uses the window's bounds with the location replaced by locationOnScreen, so a configuration is
   * chosen for the screen area the window covers.
   */
  private fun guessInitialGraphicsConfiguration() {
    val windowBounds = window.bounds
    windowBounds.location = locationOnScreen
    setGraphicsConfiguration(IdeGraphicsEnvironment.getInstance().findGraphicsConfigurationFor(windowBounds))
  }

  /**
   * Acts only while bound, and skips a null value, a non-Lux configuration or an unchanged one.
   * The shown paths return false.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    graphicsAdapter?.let { adapter ->
      if (gc == null) return false
      if (gc !is LuxGraphicsConfiguration) return false
      if (gc == graphicsConfiguration) return false
      val stringKey = 62579383866845L.toInt()
      logger.trace { decodeString(-1710332430 - 53269, -1710332430 - 38296, stringKey) + this + decodeString(-1710332430 - 53270, 1710332430 + 45628, stringKey) + gc }
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

      // AWTAccessor sets the window's configuration directly, without a Window setter.
      val componentAccessor = AWTAccessor.getComponentAccessor()
      componentAccessor.setGraphicsConfiguration(window, gc)
      adapter.setGraphicsConfiguration(gc)

      // Repaints the AWT window if visible, then pushes a full repaint through the adapter.
      if (window.isVisible) {
        window.repaint()
      }

      repaint()
    }
    return false
  }

  /**
   * Showing an unbound window first asks the host service to bind it. Example: a hidden window
   * with model.visible unset and v=false returns early, because an unset value counts as false.
   */
  fun setVisible(v: Boolean) {
    if (v && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }
    if (window.isVisible == v && model.visible.valueOrDefault(false) == v) {
      return
    }

    val stringKey = 101941720629981L.toInt()
    logger.trace { decodeString(-671864820 + 6867, -671864820 + 20932, stringKey) + model.visible.valueOrNull + decodeString(-671864820 + 6850, 671864820 - 15095, stringKey) + v + decodeString(-671864820 + 6853, 671864820 - 19525, stringKey) + model.location }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    // The window is updated even when the lock is held. Only the model write below is skipped
    // then, so a change that came from the model is not echoed back.
    window.isVisible = v

    if (!reenterLock) {
      reenterLock = true
      try {
        model.visible.set(v)
      }
      finally {
        reenterLock = false
      }
    }

    if (v) {
      repaint()
    }
  }

  /**
   * Returns true at once when the child already owns focus. Otherwise delivery goes through
   * IdeKeyboardFocusManagerPeer, with this window as the heavyweight container.
   */
  fun requestFocus(lightweightChild: Component, temporary: Boolean, focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    val currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

    if (currentFocusOwner == lightweightChild) return true

    return IdeKeyboardFocusManagerPeer.deliverFocus(
      currentFocusOwner,
      lightweightChild,
      window,
      temporary,
      focusedWindowChangeAllowed,
      time,
      cause
    )
  }

  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * Paints the whole window into fresh adapter graphics and flushes the result to the client.
   */
  fun repaint() {
    if (isInLayout) return
    if (!isBound) return

    val g = graphicsAdapter?.createGraphics()
    paint(g)
    graphicsAdapter?.flush()
  }

  /**
   * Sends the cursor of the component under the mouse, or the default cursor when there is none.
   */
  fun updateCursor() {
    val component = IdeMouseInfoPeer.getComponentUnderCursor()
    val cursor = component?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(cursor.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }


  /**
   * Returns window.location, which is in screen coordinates for a top-level window.
   */
  val locationOnScreen: Point
    get() = window.location


  /**
   * Reports the current size, so the window is never considered shrinkable below it.
   */
  val minimumSize: Dimension
    get() = window.size


  fun notifyLayoutStarts() {
    isInLayout = true
  }

  /**
   * Clears the flag before running queued actions, so an action that calls runOrQueueAfterLayout
   * runs immediately instead of being queued again.
   */
  fun notifyLayoutFinish() {
    isInLayout = false

    afterLayoutActions.forEach {
      it()
    }
    afterLayoutActions.clear()

    if (!window.isVisible) return
    window.repaint()
  }

  /**
   * Runs the action now, or defers it to notifyLayoutFinish when layout is in progress.
   */
  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (isInLayout) {
      afterLayoutActions.add(runnable)
    }
    else {
      runnable()
    }
  }

  /**
   * Ids come from a counter shared by every adapter. The first call anywhere gets 0, the next gets
   * 1, and so on. addUnique removes the entry when the given lifetime ends.
   */
  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val nextIndex = localComponentCounter++
    val componentId = LxLocalComponentId(nextIndex)
    model.localComponents.addUnique(lifetime, componentId, localComponentModel)
    val stringKey = 133621505420034L.toInt()
    logger.trace { decodeString(-777900450 + 48348, -777900450 + 30859, stringKey) + localComponentModel.javaClass.name + decodeString(-777900450 + 48349, -777900450 + 50112, stringKey) + componentId + decodeString(-777900450 + 48293, 777900450 - 40717, stringKey) + this }
    return componentId
  }

  private fun trackInputLocation() {
    // Focus tracking is tied to this adapter's lifetime.
    trackFocusedComponentInWindow(window, lifetime, object : Consumer<Component?> {
      override fun accept(focusedComponent: Component?) {
      }
    })
  }

  /**
   * Every property change on the focus manager re-reads the focus owner. When the lifetime ends,
   * the listener is removed and null is reported once.
   */
  private fun trackFocusedComponentInWindow(window: Window, lifetime: Lifetime, listener: Consumer<Component?>) {
    val manager = KeyboardFocusManager.getCurrentKeyboardFocusManager()

    // reports the focus owner while it is inside the window, null otherwise
    val kfmListener = object : PropertyChangeListener {
      override fun propertyChange(evt: PropertyChangeEvent) {
        val focusOwner = manager.focusOwner
        listener.accept(if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, window)) focusOwner else null)
      }
    }
    lifetime.bracketIfAlive({
                              manager.addPropertyChangeListener(kfmListener)
                            },
                            {
                              manager.removePropertyChangeListener(kfmListener)
                              listener.accept(null)
                            }
    )
  }

  /**
   * These return 0 and null respectively while unbound.
   */
  fun drawOperationsCollected(): Int {
    return graphicsAdapter?.drawOperationsCollected() ?: 0
  }

  fun clearDrawOperations(): Unit? {
    return graphicsAdapter?.clear()
  }

  /**
   * Built from decoded fragments, the binding state, luxId and the window's simple class name.
   */
  override fun toString(): String {
    val stringKey = 79345249323466L.toInt()
    val state = if (isBound) decodeString(-23461530 - 63349, -23461530 - 51437, stringKey)
    else decodeString(-23461530 - 63336, -23461530 - 41749, stringKey)
    return javaClass.simpleName + "" + state + decodeString(-23461530 - 63335, -23592600 + 65176, stringKey) + luxId +
           decodeString(-23461530 - 63338, -23461530 - 61754, stringKey) + window.javaClass.simpleName + ""
  }

  companion object {
    /**
     * Shared by all instances, so local component ids do not repeat across adapters.
     */
    private var localComponentCounter = 0

    /**
     * Both tables have 51 slots and share the same index. decodedStrings caches results, so each
     * slot is decoded at most once.
     */
    private val encryptedStrings = arrayOfNulls<String>(51)
    private val decodedStrings = arrayOfNulls<String>(51)

    /**
     * Seven entries, cycled by character position modulo 7 in unpackStrings. For example, position
     * 8 uses entry 1.
     */
    private val CHUNK_MASK = intArrayOf(111, 8, 102, 62, 62, 111, 113)

    /**
     * 256 entries, indexed by the low byte of a string's first character to get the shift used by
     * decodeString.
     */
    private val CHAR_SUBSTITUTION = intArrayOf(
      150, 74, 31, 136, 171, 54, 191, 230, 244, 13,
      173, 174, 118, 91, 43, 64, 148, 49, 79, 169,
      220, 15, 206, 133, 0, 37, 197, 106, 126, 190,
      113, 160, 189, 254, 228, 45, 213, 32, 127, 221,
      73, 204, 143, 96, 245, 97, 168, 124, 202, 147,
      14, 178, 255, 194, 149, 89, 10, 122, 109, 132,
      24, 237, 60, 241, 72, 19, 17, 11, 44, 218,
      108, 154, 226, 225, 111, 100, 80, 157, 134, 159,
      90, 229, 66, 142, 2, 223, 26, 158, 29, 41,
      28, 151, 233, 153, 76, 219, 52, 63, 212, 140,
      198, 167, 47, 253, 4, 65, 138, 172, 78, 135,
      102, 110, 58, 210, 104, 162, 175, 193, 85, 234,
      209, 105, 165, 203, 82, 121, 98, 86, 214, 93,
      8, 25, 248, 238, 35, 99, 222, 67, 227, 208,
      77, 164, 48, 92, 243, 103, 53, 246, 5, 84,
      217, 21, 55, 51, 40, 176, 6, 94, 180, 46,
      22, 161, 56, 95, 69, 101, 9, 187, 139, 182,
      196, 232, 199, 116, 224, 36, 87, 112, 81, 50,
      129, 42, 33, 3, 128, 195, 75, 252, 34, 125,
      130, 119, 181, 179, 251, 200, 117, 216, 12, 107,
      211, 239, 38, 240, 207, 137, 120, 146, 156, 155,
      131, 201, 185, 188, 205, 170, 16, 166, 192, 250,
      247, 27, 177, 61, 20, 39, 152, 215, 184, 145,
      1, 115, 70, 88, 59, 144, 236, 18, 7, 114,
      183, 235, 62, 231, 242, 141, 186, 71, 30, 163,
      249, 123, 57, 68, 23, 83
    )

    init {
      val unpacked = unpackStrings("", 13, 93, 0)
      // The second call starts at the slot returned by the first, so the two runs fill consecutive
      // slots.
      unpackStrings("", 15, 3, unpacked)
    }

    /**
     * Splits [packed] into length-prefixed chunks (the first chunk has [firstLength] chars),
     * unmasks each chunk with [key] and stores it starting at [start]. Returns the next free slot.
     */
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      // Starts at -1 so the first increment points at the first chunk. Later increments step past
      // each chunk's length character.
      var index = -1
      while (true) {
        if (packed.isEmpty()) return count // the encoded data is left out of this copy
        index++
        val chars = packed.substring(index, index + length).toCharArray()
        for (i in chars.indices) {
          // Each character is XORed with key XOR the mask entry for its position.
          chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        index += length
        if (index >= packed.length) return count
        // The character after a chunk gives the length of the next chunk, and the loop's increment
        // then skips it.
        length = packed[index].code
      }
    }

    /**
     * Decodes and caches the stored string selected by [id] and [methodKey], using [seed] for the per-character keys.
     */
    private fun decodeString(id: Int, seed: Int, methodKey: Int): String {
      // The slot is id XOR methodKey XOR a fixed constant, keeping the low 16 bits. Cached results
      // return immediately.
      val index = (id xor methodKey xor 0xffff801c.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = (encryptedStrings[index] ?: return "").toCharArray() // entry left out of this copy
      val shift = CHAR_SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor methodKey
      // Negative results wrap into 0..255. Example: a low byte of 10 with shift 30 gives -20,
      // which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys, so the two interleaved streams are decoded
      // independently.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and XORed with the decoded character, so
          // each character depends on the earlier ones at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later calls with the same index return this string directly.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
