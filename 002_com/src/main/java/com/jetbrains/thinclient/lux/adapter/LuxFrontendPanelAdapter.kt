/*
 * Connects a Swing panel to a remote panel model in both directions: Swing size, screen position,
 * visibility and graphics configuration are written into the model, while model minimum, maximum
 * and preferred sizes, cursor and local components are applied to the panel. Every subscription is
 * tied to the constructor's lifetime, and the renderer draws the model's graphics when
 * paintComponent is called. Size changes are sent at once the first time and after that are merged
 * through a queue whose delay is a registry value. Signal listeners hear each value as it is
 * received from the model or sent to it, before the panel or model is changed.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.h.H.b
import com.intellij.platform.split.connection.h.h.H.H
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The panel and model are used only through subscriptions and calls made in this class; every
 * subscription, the renderer and the queued size updates end with the given lifetime.
 */
class LuxFrontendPanelAdapter(private val lifetime: Lifetime, private val panel : LuxFrontendPanel, private val model : LxPanel) {
  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * Separate trace category whose name is a decoded prefix plus this class name; when enabled,
   * setVisible, position, size and repaint requests also log a Throwable so the caller's stack is
   * recorded.
   */
  private val paranoidLogger = Logger.getInstance(
    decodeString(1106099730 - (-1301).toChar().code, 1105968660 + (-13465).toChar().code, 43064531045511L.toInt())
      + LuxFrontendPanelAdapter::class.java.name)

  /**
   * Registry value read as the merge interval in milliseconds for the resize queue; the listener
   * in init keeps the queue's interval in sync, and a value of 0 makes updateSizeForModel send
   * sizes directly.
   */
  private val resizingTimespan = Registry.get(
    decodeString(1106099730 - (-1299).toChar().code, 1105968660 + (-11431).toChar().code, 43064531045511L.toInt()))
  /**
   * Queue that collapses bursts of ResizeUpdate into one; the third argument makes it active from
   * construction, so queued updates fire without a separate start call.
   */
  private val resizingQueue = MergingUpdateQueue(
    decodeString(1106099730 - (-1298).toChar().code, -1106099730 - -(-15746).toChar().code, 43064531045511L.toInt()),
    resizingTimespan.asInteger(),
    true,
    MergingUpdateQueue.ANY_COMPONENT
  )
  /**
   * Draws model.graphics into the panel; created with the same lifetime, so it stops with this
   * adapter.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Looked up on every access rather than stored.
   */
  private val clientService
    get() = LuxClientService.getInstance()

  /**
   * Plain unsynchronized list, called in insertion order on whatever thread raises the signal; a
   * listener added twice is notified twice.
   */
  val signalListeners: MutableList<LuxFrontendPanel.LuxComponentSignalListener> = ArrayList()
  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData : H? = null
    private set

  /**
   * Used for values coming from the model (sizes, cursor, local components), before they are
   * applied to the panel.
   */
  private fun notifyListenersReceived(name : String, value : Any?) {
    for(listener in signalListeners)
      listener.signalReceived(name, value)
  }

  /**
   * Used for values this adapter writes into the model, before the model property is set.
   */
  private fun notifyListenersSent(name : String, value : Any?) {
    for(listener in signalListeners)
      listener.signalSent(name, value)
  }

  /**
   * The listener is dropped from the renderer when the given lifetime terminates, which may be
   * shorter than the adapter's own lifetime.
   */
  fun addRendererListener(lifetime : Lifetime, listener : LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  init {
    val stringKey = 43064531045511L.toInt()
    // These rd advises run their handlers on each model change, and also for a value already set,
    // so the panel starts in sync with the model.
    model.minimumSize.advise(lifetime) { value -> updateMinimumSize(value) }
    model.maximumSize.advise(lifetime) { value -> updateMaximumSize(value) }
    model.preferredSize.advise(lifetime) { value -> updatePreferredSize(value) }
    model.cursor.advise(lifetime) { value -> updateCursor(value) }
    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // The registry listener is registered against a disposable nested in the lifetime, so it stops
    // when the adapter's lifetime ends.
    @Suppress("UnstableApiUsage")
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())

    // Each local component entry gets its own lifetime that ends when the entry leaves the map,
    // which is what removes its Swing component again in bindLocalComponent; the id is not used.
    model.localComponents.view(lifetime) { lf, id, lcModel ->
      bindLocalComponent(lf, lcModel)
    }

    panel.addHierarchyListener {
      // Only the transition to showing refreshes the renderer; becoming hidden, or other hierarchy
      // changes, do nothing here.
      if (it.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong() != 0L && panel.isShowing) updateRenderer()
    }
    panel.addPropertyChangeListener(decodeString(1106099730 - (-1305).toChar().code, 1106099730 - (-673).toChar().code, stringKey)) { e ->
      val listenerKey = 79304957687009L.toInt()
      // Values that are not a GraphicsConfiguration, including null, are ignored, so the model
      // keeps its last configuration.
      val newValue = (e.newValue as? GraphicsConfiguration)?.toModel()
      if (newValue != null) {
        if (logger.isTraceEnabled) logger.trace(decodeString(1613471700 - 9317, 1613471700 - 9153, listenerKey) + model
                                                + decodeString(1613471700 - 9318, -1613471700 - -(-31755).toChar().code, listenerKey) + newValue)
        // Setting this property fires the advise at the end of init, which refreshes the renderer.
        model.graphicsConfiguration.set(newValue)
      }
    }

    lifetime.addDisplayChangeListener {
      // Moves the work onto the EDT if the display change arrives on another thread, since panel
      // state is read here.
      UIUtil.invokeLaterIfNeeded {
        val listenerKey = 140470894922393L.toInt()
        // A panel with no graphics configuration yet is skipped; the property-change listener
        // above covers it once it gets one.
        val graphicsConfiguration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val newGraphicsConfiguration = graphicsConfiguration.toModel()
        if (logger.isTraceEnabled) logger.trace(decodeString(305393100 + (-26811).toChar().code, 305524170 - (-1789).toChar().code, listenerKey) + model
                                                + decodeString(305393100 + (-26812).toChar().code, 305393100 + (-1027).toChar().code, listenerKey) + newGraphicsConfiguration)
        model.graphicsConfiguration.set(newGraphicsConfiguration)
      }
    }
    // Both the property-change path and the display-change path end up here, so any configuration
    // update refreshes the renderer.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * Listeners are told about the local component before a binder is looked up, so they hear of it
   * even when no binder accepts it and nothing is added to the panel.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val stringKey = 62426428553985L.toInt()
    if(logger.isTraceEnabled) logger.trace(decodeString(921028890 + (-5228).toChar().code, 921028890 + (-2902).toChar().code, stringKey) + lcModel::class.simpleName
                                           + decodeString(921028890 + (-5233).toChar().code, -921028890 + -(-17379).toChar().code, stringKey) + model.location)

    notifyListenersReceived(decodeString(921028890 + (-5234).toChar().code, 921159960 - (-2492).toChar().code, stringKey), lcModel)

    // The first registered binder whose accept returns true wins; registration order decides
    // between several binders.
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { ep -> ep.accept(lcModel) } ?: return
    val component = binder.bind(lifetime, lcModel, panel)

    // Bounds and visibility are subscribed before the component is added, so it enters the panel
    // already placed and shown or hidden.
    lcModel.bounds.advise(lifetime) { bounds -> bindLocalComponentBounds(lcModel, component, bounds) }
    lcModel.visible.advise(lifetime) { v -> bindLocalComponentVisible(lcModel, component, v) }

    // The component is added only if the lifetime is still alive, and removed from the panel when
    // that lifetime ends.
    lifetime.bracketIfAlive({ panel.add(component) }, { panel.remove(component) })
  }

  private fun bindLocalComponentBounds(lcModel: LxLocalComponent, localComponent: Component, bounds: LxRect) {
    val stringKey = 32609678963799L.toInt()
    if(logger.isTraceEnabled) logger.trace(decodeString(2007730260 - 19576, 2007730260 - 30200, stringKey) + bounds
                                           + decodeString(2007730260 - 19569, -2007730260 - -19529, stringKey) + lcModel.location)

    notifyListenersReceived(decodeString(2007730260 - 19601, -2007730260 - -16803, stringKey) + lcModel.location
                            + decodeString(2007730260 - 19602, -2007730260 - -(-32618).toChar().code, stringKey), bounds)

    // Bounds are taken from the model as given, converted to AWT coordinates; revalidate then lets
    // the panel's layout react.
    localComponent.bounds = bounds.fromLx()
    localComponent.revalidate()
  }

  private fun bindLocalComponentVisible(lcModel: LxLocalComponent, localComponent: Component, v: Boolean) {
    val stringKey = 57463803251490L.toInt()
    if(logger.isTraceEnabled) logger.trace(decodeString(-1435871850 - -(-20706).toChar().code, 1435871850 - (-8221).toChar().code, stringKey) + v
                                           + decodeString(-1435871850 - -(-20736).toChar().code, 1435871850 - (-21014).toChar().code, stringKey) + lcModel.location)

    notifyListenersReceived(decodeString(-1435871850 - -(-20705).toChar().code, -1435871850 - -(-13962).toChar().code, stringKey) + lcModel.location
                            + decodeString(-1435871850 - -(-20708).toChar().code, -1435740780 + -(-9864).toChar().code, stringKey), v)

    localComponent.isVisible = v
  }

  /**
   * Records the change for listeners, refreshes the renderer only when turning visible, then
   * writes the model; hiding leaves the renderer untouched.
   */
  fun setVisible(v: Boolean) {
    val stringKey = 2183074823474L.toInt()
    if(logger.isTraceEnabled) logger.trace(decodeString(-1231402650 + -(-26930).toChar().code, 1231402650 + 21501, stringKey) + model.visible.valueOrNull
                                           + decodeString(-1231402650 + -(-26931).toChar().code, 1231402650 + 29301, stringKey) + v
                                           + decodeString(-1231402650 + -(-26912).toChar().code, 1231402650 + (-27658).toChar().code, stringKey) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    notifyListenersSent(decodeString(-1231402650 + -(-26913).toChar().code, 1231402650 + 27466, stringKey), v)
    if(v) updateRenderer()
    model.visible.set(v)
  }

  /**
   * Reads false while the model has no visibility value yet.
   */
  val isVisible get() = model.visible.valueOrDefault(false)

  fun enableStatisticsGathering() {
    val stringKey = 18595705112711L.toInt()
    val wireStats = clientService.wireStats
    // A null wireStats also fails this check, because null never equals b.PerEntity, so the method
    // throws unless statistics are kept per entity.
    if(wireStats?.H() != b.PerEntity) {
      throw IllegalArgumentException(decodeString(1503241830 + (-24373).toChar().code, 1503241830 + (-20693).toChar().code, stringKey))
    }
    // Statistics are looked up by the model's rdid; calling this again replaces the stored object.
    statisticsData = clientService.wireStats!!.H(model.rdid)
  }

  fun updatePositionForModel() {
    val stringKey = 120558461478165L.toInt()
    // AWT throws IllegalComponentStateException here if the panel is not showing, so callers must
    // only call this for a shown panel.
    val componentLocation = panel.locationOnScreen
    notifyListenersSent(decodeString(1270592580 - (-13918).toChar().code, -1270461510 + -(-5047).toChar().code, stringKey), componentLocation.toLx())
    if (logger.isTraceEnabled) logger.trace(decodeString(1270592580 - (-13921).toChar().code, 1270592580 - (-7511).toChar().code, stringKey) + model.position.valueOrNull
                                            + decodeString(1270592580 - (-13920).toChar().code, 1270461510 + (-2455).toChar().code, stringKey) + componentLocation.toLx()
                                            + decodeString(1270592580 - (-13917).toChar().code, -1270592580 - -(-14597).toChar().code, stringKey) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    // Unlike size, position is written on every call without comparing with the model's current
    // value.
    model.position.set(componentLocation.toLx())
  }

  /**
   * Compares the panel size with the model, sends the first size directly and merges later ones;
   * e.g. model size null and panel 800x600 sends at once, then 810x600 with a 300 ms interval is
   * queued.
   */
  fun updateSizeForModel() {
    val componentLX = panel.size.toLx()

    // An unchanged size returns early, before the visibility side effect below.
    if (componentLX == model.size.valueOrNull) return

    // the first size is sent at once, later ones go through the merging queue
    val isFirstSize = model.size.valueOrNull == null

    // For a frontend-driven layout the first size change also makes the panel visible, which
    // refreshes the renderer through setVisible.
    if (model.layoutSource == LuxLayoutSource.Frontend && !isVisible)
      setVisible(true)

    if (isFirstSize || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
      return
    }

    // Each call queues a new update; canEat lets a queued ResizeUpdate absorb the others, so a
    // burst produces one send.
    resizingQueue.queue(ResizeUpdate())
  }

  /**
   * Each update gets a fresh Any() as identity, so merging relies on canEat rather than on
   * identities being equal.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }

    /**
     * Runs doUpdateSizeForModel on the EDT; because the size is read then, the latest panel size
     * is sent, not the size at queue time.
     */
    override fun run() {
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }
  }

  /**
   * Reads panel.size again and writes it to the model, skipping degenerate sizes.
   */
  private fun doUpdateSizeForModel() {
    val stringKey = 84420279009032L.toInt()
    val componentSize = panel.size
    // Sizes of 1 or less in either dimension are dropped, e.g. 0x600 or 1x1, leaving the model's
    // previous size in place.
    if(componentSize.width <= 1 || componentSize.height <= 1)
      return

    notifyListenersSent(decodeString(1598136510 + (-12291).toChar().code, -1598136510 + -(-14761).toChar().code, stringKey), componentSize.toLx())
    if (logger.isTraceEnabled) logger.trace(decodeString(1598136510 + (-12298).toChar().code, -1598136510 - 30106, stringKey) + model.size.valueOrNull
                                            + decodeString(1598136510 + (-12293).toChar().code, 1598136510 + (-28684).toChar().code, stringKey) + componentSize.toLx()
                                            + decodeString(1598136510 + (-12290).toChar().code, -1598136510 + -(-10600).toChar().code, stringKey) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.size.set(componentSize.toLx())
  }

  fun updateRenderer() {
    renderer.updateRenderer()
  }

  /**
   * Applies the model's minimum size to the panel; revalidate makes the layout pick up the new
   * limit.
   */
  private fun updateMinimumSize(it: LxSize) {
    val stringKey = 137193035203214L.toInt()
    if(logger.isTraceEnabled) logger.trace(decodeString(1105051170 + (-12525).toChar().code, -1105051170 + -(-1730).toChar().code, stringKey) + it
                                           + decodeString(1105051170 + (-12520).toChar().code, -1105051170 + -(-13134).toChar().code, stringKey) + model.location)
    notifyListenersReceived(decodeString(1105051170 + (-12568).toChar().code, 1105051170 + (-2361).toChar().code, stringKey), it)

    panel.minimumSize = it.fromLx()
    panel.revalidate()
  }

  /**
   * Same as updateMinimumSize but for the maximum size.
   */
  private fun updateMaximumSize(it: LxSize) {
    val stringKey = 13367727875580L.toInt()
    if(logger.isTraceEnabled) logger.trace(decodeString(-1789629780 - 50, -1789629780 - 13362, stringKey) + it
                                           + decodeString(-1789629780 - 100, 1789629780 - 758, stringKey) + model.location)
    notifyListenersReceived(decodeString(-1789629780 - 49, 1789629780 + 16816, stringKey), it)

    panel.maximumSize = it.fromLx()
    panel.revalidate()
  }

  /**
   * Applies the preferred size, then also repaints, and for a window model resizes the enclosing
   * window to match.
   */
  private fun updatePreferredSize(it: LxSize) {
    val stringKey = 104781301695217L.toInt()
    if(logger.isTraceEnabled) logger.trace(decodeString(-1279505340 - 32467, 1279505340 + (-29512).toChar().code, stringKey) + it
                                           + decodeString(-1279505340 - 32511, 1279505340 + (-32361).toChar().code, stringKey) + model.location)
    notifyListenersReceived(decodeString(-1279505340 - 32468, 1279505340 + (-29012).toChar().code, stringKey), it)

    panel.preferredSize = it.fromLx()
    panel.revalidate()
    panel.repaint()

    if (model is LxWindow) {
      // Returns null when the panel is not inside a window, in which case only the panel is
      // updated.
      val window = SwingUtilities.windowForComponent(panel)
      if (window != null) {
        // pack sizes the window from the new preferred size; fitToScreen then changes the
        // rectangle in place so the window stays on screen, and the adjusted bounds are set back.
        window.pack()
        val bounds = window.bounds
        ScreenUtil.fitToScreen(bounds)
        window.bounds = bounds
      }
    }
  }

  /**
   * Unlike the size handlers, this one has no trace log, only the listener notification.
   */
  private fun updateCursor(it: LxCursor) {
    val stringKey = 56661854237973L.toInt()
    notifyListenersReceived(decodeString(1649253810 + (-25371).toChar().code, 1649253810 + (-25818).toChar().code, stringKey), it)
    UIUtil.setCursor(panel, it.fromLx())
  }

  fun paintComponent(g : Graphics) {
    // The cast assumes a Graphics2D; any other Graphics would raise ClassCastException.
    renderer.draw(g as Graphics2D)
  }

  /**
   * The coroutine lives in the lifetime's scope, so it is cancelled when the adapter's lifetime
   * ends; ModalityState.any lets it run even while a modal dialog is open.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job {
    return lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      runnable()
    }
  }

  override fun toString(): String {
    // Class name, a decoded separator and the panel's luxId.
    return this::class.simpleName + decodeString(1451469180 - 28125, 1451469180 - (-24636).toChar().code, 18943649297446L.toInt()) + panel.luxId + ""
  }

  /**
   * Taken from the renderer on every read, so it reflects the current bitmap.
   */
  internal val bitmapSizeInBytes get() = renderer.bitmapSizeInBytes

  /**
   * Starts the model's requestRepaint call with Unit; the optional callback runs only from the
   * handler passed to startAndAdviseSuccess, after a success log.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val stringKey = 111894462312356L.toInt()
    notifyListenersSent(decodeString(-1974307410 - 21907, 1974307410 + 6883, stringKey), null)
    if(logger.isTraceEnabled) logger.trace(decodeString(-1974307410 - 21906, 1974307410 + 13078, stringKey) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.requestRepaint.startAndAdviseSuccess (Unit) {
      val callbackKey = 131839398074079L.toInt()
      if(logger.isTraceEnabled) logger.trace(decodeString(-1081982850 - -(-26416).toChar().code, -1081982850 - -20236, callbackKey) + model.location)
      // With no callback the handler only logs.
      if (repaintFinishCb == null) { return@startAndAdviseSuccess }
      // A registry flag chooses between posting the callback to the Swing event queue and running
      // it directly on the thread that delivers the result.
      if (Registry.`is`(decodeString(-1081982850 - -(-26417).toChar().code, -1081982850 - -23668, callbackKey))) {
        SwingUtilities.invokeLater(repaintFinishCb)
      } else {
        repaintFinishCb.invoke()
      }
    }
  }

  /**
   * Holds the string table used by decodeString; both arrays have 55 slots indexed the same way.
   */
  private companion object {
    // encrypted string table, each entry is decoded on first use by decodeString
    private val encryptedStrings: Array<String?>
    /**
     * Lazily filled cache parallel to encryptedStrings; a slot is set the first time its string is
     * decoded.
     */
    private val decodedStrings: Array<String?>

    /**
     * Builds the table chunk by chunk from up to two blobs, each with its own key and first-chunk
     * length; position starts at -1 because the loop increments it before reading.
     */
    init {
      val strings = arrayOfNulls<String>(55)
      var count = 0
      var blob = ""
      var blobKey = 80
      var chunkLength = 8
      var position = -1
      var secondBlob = false
      while (true) {
        if (blob.isEmpty()) break // the encoded data is left out of this copy
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The mask cycles with the character's place in the chunk, so together with blobKey each
          // position uses one of seven XOR values.
          val mask = when (j % 7) {
            0 -> 17; 1 -> 74; 2 -> 75; 3 -> 109; 4 -> 66; 5 -> 10; else -> 43
          }
          chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
        }
        // count advances once per chunk, so table slots follow chunk order across both blobs.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // The character after a chunk holds the next chunk's length; e.g. after a chunk at 0..7
        // the length sits at 8 and the next loop pass reads from 9.
        if (position < blob.length) {
          // every further chunk is preceded by its length
          chunkLength = blob[position].code
          continue
        }
        // When the first blob is used up the loop switches to the second with its own key and
        // first length; after the second it stops.
        if (secondBlob) break
        secondBlob = true
        blob = ""
        blobKey = 41
        chunkLength = 29
        position = -1
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(55)
    }

    /**
     * Maps id, key and a constant to a 16-bit table index, decodes that slot once and caches it; a
     * slot with no entry yields an empty string.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0xffff8fa4.toInt()) and 0xffff
      if (index >= encryptedStrings.size || encryptedStrings[index] == null) return "" // entry left out of this copy
      // Once a slot is cached, seed and key of later calls no longer matter; only the index has to
      // match.
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The starting shift is a fixed lookup on the low 8 bits of the slot's first stored
        // character.
        val shift = when (chars[0].code and 0xff) {
          0 -> 39; 1 -> 221; 2 -> 147; 3 -> 33; 4 -> 19; 5 -> 186; 6 -> 12; 7 -> 106
          8 -> 84; 9 -> 203; 10 -> 188; 11 -> 124; 12 -> 178; 13 -> 101; 14 -> 132; 15 -> 198
          16 -> 123; 17 -> 177; 18 -> 244; 19 -> 217; 20 -> 179; 21 -> 227; 22 -> 117; 23 -> 128
          24 -> 163; 25 -> 171; 26 -> 38; 27 -> 51; 28 -> 46; 29 -> 77; 30 -> 70; 31 -> 245
          32 -> 99; 33 -> 140; 34 -> 160; 35 -> 65; 36 -> 190; 37 -> 115; 38 -> 50; 39 -> 185
          40 -> 180; 41 -> 104; 42 -> 93; 43 -> 134; 44 -> 183; 45 -> 247; 46 -> 29; 47 -> 223
          48 -> 69; 49 -> 26; 50 -> 137; 51 -> 40; 52 -> 61; 53 -> 87; 54 -> 235; 55 -> 193
          56 -> 53; 57 -> 174; 58 -> 37; 59 -> 184; 60 -> 157; 61 -> 152; 62 -> 232; 63 -> 121
          64 -> 25; 65 -> 189; 66 -> 238; 67 -> 182; 68 -> 161; 69 -> 154; 70 -> 114; 71 -> 18
          72 -> 89; 73 -> 98; 74 -> 196; 75 -> 74; 76 -> 80; 77 -> 170; 78 -> 16; 79 -> 133
          80 -> 60; 81 -> 109; 82 -> 11; 83 -> 54; 84 -> 71; 85 -> 149; 86 -> 138; 87 -> 78
          88 -> 219; 89 -> 126; 90 -> 35; 91 -> 34; 92 -> 201; 93 -> 187; 94 -> 156; 95 -> 205
          96 -> 255; 97 -> 120; 98 -> 86; 99 -> 192; 100 -> 100; 101 -> 125; 102 -> 162; 103 -> 79
          104 -> 143; 105 -> 240; 106 -> 206; 107 -> 8; 108 -> 158; 109 -> 141; 110 -> 57; 111 -> 111
          112 -> 210; 113 -> 142; 114 -> 224; 115 -> 31; 116 -> 28; 117 -> 62; 118 -> 144; 119 -> 242
          120 -> 233; 121 -> 118; 122 -> 241; 123 -> 226; 124 -> 82; 125 -> 24; 126 -> 172; 127 -> 176
          128 -> 169; 129 -> 181; 130 -> 13; 131 -> 243; 132 -> 236; 133 -> 21; 134 -> 153; 135 -> 95
          136 -> 199; 137 -> 5; 138 -> 173; 139 -> 63; 140 -> 168; 141 -> 48; 142 -> 151; 143 -> 47
          144 -> 230; 145 -> 197; 146 -> 222; 147 -> 67; 148 -> 103; 149 -> 59; 150 -> 108; 151 -> 252
          152 -> 20; 153 -> 116; 154 -> 110; 155 -> 228; 156 -> 122; 157 -> 7; 158 -> 55; 159 -> 225
          160 -> 10; 161 -> 218; 162 -> 159; 163 -> 130; 164 -> 215; 165 -> 72; 166 -> 113; 167 -> 102
          168 -> 42; 169 -> 200; 170 -> 229; 171 -> 239; 172 -> 0; 173 -> 3; 174 -> 253; 175 -> 195
          176 -> 127; 177 -> 207; 178 -> 214; 179 -> 27; 180 -> 155; 181 -> 36; 182 -> 175; 183 -> 44
          184 -> 204; 185 -> 97; 186 -> 237; 187 -> 166; 188 -> 248; 189 -> 136; 190 -> 45; 191 -> 202
          192 -> 66; 193 -> 6; 194 -> 251; 195 -> 32; 196 -> 83; 197 -> 119; 198 -> 68; 199 -> 96
          200 -> 58; 201 -> 139; 202 -> 135; 203 -> 246; 204 -> 213; 205 -> 2; 206 -> 91; 207 -> 254
          208 -> 15; 209 -> 1; 210 -> 194; 211 -> 14; 212 -> 90; 213 -> 191; 214 -> 131; 215 -> 88
          216 -> 49; 217 -> 148; 218 -> 107; 219 -> 52; 220 -> 22; 221 -> 220; 222 -> 231; 223 -> 150
          224 -> 234; 225 -> 92; 226 -> 85; 227 -> 211; 228 -> 212; 229 -> 75; 230 -> 23; 231 -> 9
          232 -> 112; 233 -> 164; 234 -> 146; 235 -> 4; 236 -> 129; 237 -> 145; 238 -> 165; 239 -> 73
          240 -> 30; 241 -> 56; 242 -> 43; 243 -> 81; 244 -> 167; 245 -> 76; 246 -> 209; 247 -> 249
          248 -> 17; 249 -> 250; 250 -> 41; 251 -> 208; 252 -> 216; 253 -> 105; 254 -> 64
          else -> 94
        }
        val mixed = seed xor key
        // The two starting keys are the low and second bytes of seed xor key minus the shift,
        // wrapped into 0..255; e.g. low byte 10 and shift 39 gives -29, stored as 227.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // even and odd positions use separate rolling keys fed by the decoded characters
        for (j in chars.indices) {
          // After each character the key for that parity is rotated right by 3 within 8 bits and
          // mixed with the decoded character; e.g. key 1 rotates to 32 before the XOR.
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interned and stored, so repeated calls return the same instance.
        decodedStrings[index] = String(chars).intern()
      }
      // The slot is non-null here because it was either found cached or filled just above.
      return decodedStrings[index]!!
    }
  }
}
