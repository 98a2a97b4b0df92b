/*
 * Shows a settings page whose UI is supplied by the remote host inside a local settings dialog.
 * createComponent returns a loading panel and registers a ConfigurableModel in the settings
 * session. When the panel or top panel is first shown, requestContent and requestTopComponent
 * place protocol models whose one-shot handlers turn the host's reply into Swing views.
 * isModified, apply and reset fire signals on that model, and every subscription is bound to one
 * nested lifetime that disposeUIResources terminates. Shown components are kept in a shared cache,
 * and the dispose methods drop them only once they are neither cached nor visible, so the next
 * showing requests them again.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.Configurable.ClassCastChecker
import com.intellij.openapi.options.Configurable.NoMargin
import com.intellij.openapi.options.Configurable.NoScroll
import com.intellij.openapi.options.Configurable.TopComponentController
import com.intellij.openapi.options.Configurable.TopComponentProvider
import com.intellij.openapi.options.Configurable.VariableProjectAppLevel
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities

import java.awt.BorderLayout
import java.awt.Component

import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

import org.jetbrains.annotations.Contract

@Suppress("NonDefaultConstructor")
internal open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable,
    Weighted,
    TopComponentProvider,
    VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    NoScroll,
    NoMargin,
    ClassCastChecker,
    SearchableConfigurable,
    RemoteConfigurableMarker {
  companion object {
    // Substitution table of the string decoder, indexed by the low byte of the first encoded char
    private val KEY_TABLE = intArrayOf(
      159, 87, 245, 158, 124, 67, 109, 128, 82, 169, 6, 186, 218, 254, 9, 96,
      121, 226, 171, 66, 114, 247, 93, 181, 10, 94, 250, 89, 166, 54, 238, 3,
      232, 249, 92, 231, 47, 233, 15, 136, 83, 37, 53, 221, 122, 251, 98, 31,
      20, 116, 152, 11, 153, 81, 135, 191, 79, 52, 242, 28, 227, 61, 4, 161,
      144, 146, 198, 173, 213, 118, 42, 62, 77, 201, 120, 154, 71, 156, 197, 141,
      104, 178, 190, 78, 162, 86, 106, 229, 168, 43, 2, 155, 58, 56, 246, 131,
      38, 220, 21, 36, 39, 183, 75, 177, 192, 228, 8, 139, 234, 244, 17, 115,
      112, 170, 180, 145, 243, 212, 210, 239, 88, 167, 222, 142, 22, 105, 127, 80,
      90, 111, 175, 252, 126, 207, 143, 203, 100, 235, 133, 248, 132, 189, 188, 204,
      123, 49, 65, 64, 219, 0, 209, 44, 208, 224, 73, 101, 165, 33, 63, 172,
      176, 206, 95, 253, 7, 24, 74, 147, 29, 110, 99, 255, 102, 182, 57, 125,
      32, 138, 134, 230, 26, 195, 187, 1, 185, 193, 157, 179, 225, 174, 216, 40,
      194, 59, 103, 140, 48, 214, 223, 113, 14, 5, 55, 76, 51, 50, 119, 237,
      217, 34, 27, 199, 25, 107, 236, 108, 163, 12, 117, 85, 16, 164, 70, 97,
      160, 130, 196, 60, 129, 84, 215, 19, 137, 202, 149, 151, 150, 240, 13, 211,
      41, 18, 91, 35, 148, 23, 241, 184, 68, 72, 69, 205, 30, 46, 200, 45,
    )

    /**
     * Filled once when the companion object is initialised; decodeString treats a missing or null
     * slot as absent.
     */
    private val ENCODED_STRINGS: Array<String?> = unpackStrings()
    /**
     * Same length and indices as ENCODED_STRINGS, so each entry is decoded once and later calls
     * return the stored instance.
     */
    private val DECODED_STRINGS = arrayOfNulls<String>(27)

    private val LOG: Logger = logger<ThinClientRemoteConfigurable>()

    // Splits the packed string data into length-prefixed chunks and strips the first XOR layer
    private fun unpackStrings(): Array<String?> {
      // Each character is XORed with key combined with xorTable[index % 7]; for index 8 with key
      // 55 the mask is 55 xor 7 = 48.
      val xorTable = intArrayOf(59, 7, 45, 118, 3, 19, 7)
      val result = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = 15
      var key = 55
      // Starts at -1 because the increment at the top of the loop skips a length character; for
      // the first chunk it lands on 0, so chunk one is data[0, 15).
      var position = -1
      var secondPart = false
      while (true) {
        if (data.isEmpty()) break // the encoded data is left out of this copy
        position++
        val chunk = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          chunk[index] = (chunk[index].code xor (key xor xorTable[index % 7])).toChar()
          index++
        } while (index < chunk.size)
        // Throws ArrayIndexOutOfBoundsException if the data yields more than 27 chunks, since
        // result has a fixed size.
        result[count++] = String(chunk).intern()
        position += chunkLength
        // The character right after a chunk holds the next chunk's length. For example, after [0,
        // 15) position is 15, data[15] gives the length n, and the next pass reads [16, 16 + n).
        if (position < length) {
          chunkLength = data[position].code
          continue
        }
        // A second pass runs with its own first length (8) and key (15), and the loop stops once
        // that data is used up too.
        if (secondPart) break
        secondPart = true
        data = ""
        length = data.length
        chunkLength = 8
        position = -1
        key = 15
      }
      return result
    }

    // Decodes and caches one entry of the string table
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits form the index, so any selector/salt pair that lands outside the
      // table gives an empty string rather than an exception.
      val index = (selector xor salt xor 0xffffd16e.toInt()) and 0xffff
      if (index >= ENCODED_STRINGS.size || ENCODED_STRINGS[index] == null) return "" // entry left out of this copy
      DECODED_STRINGS[index]?.let { return it }
      val chars = ENCODED_STRINGS[index]!!.toCharArray()
      // The first character's low byte picks the shift, so it stays unchanged until the loop below
      // rewrites it, and the shift is read before that happens.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The even and odd keys come from the low and second bytes of seed xor salt, minus the shift
      // and wrapped into 0..255. For example, a low byte of 10 with a shift of 20 gives -10, which
      // becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each character its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character, so each step depends on
      // every earlier character of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotation example: a key of 1 gives ushr 3 = 0 and shl 5 = 32, so 32 xor the decoded
          // char, masked to one byte.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      DECODED_STRINGS[index] = decoded
      return decoded
    }
  }

  /**
   * Nested under the settings manager's lifetime, so it ends either on disposeUIResources or when
   * the manager's lifetime ends. Ending it cancels every advise and disposes the loading panel.
   */
  private val mySwingComponentLifetimeDefinition: LifetimeDefinition =
    ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime
  /**
   * Null until createComponent runs; requestContent and requestTopComponent throw if called before
   * that.
   */
  private var myConfigurableModel: ConfigurableModel? = null
  private var myLoadingPanel: JBLoadingPanel? = null

  internal var myLoadingPanelContent: JComponent? = null
  /**
   * Kept current by the loading panel's ancestor listener; disposeContentComponentIfPossible will
   * not remove content while this is true.
   */
  internal var isLoadingPanelVisible = false

  internal var myTopComponent: JComponent? = null

  /**
   * Created on first access, and only for top-component providers; otherwise it stays null and
   * getCenterComponent throws.
   */
  private val myTopComponentPanel: Lazy<JPanel?> = lazy { if (isAvailable()) JPanel(BorderLayout()) else null }

  private var isTopComponentPanelVisible: Boolean = false
  private var localTopComponentController: TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Guards against subscribing to the same remote controller model twice; it is reset when the top
   * component is dropped or the lifetime ends.
   */
  private var isRemoteTopComponentControllerLinked: Boolean = false

  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  /**
   * Evaluated during construction through getProject, so it is keyed by
   * configurableInfo.projectId, which is null for application-level pages.
   */
  internal val directTransferComponentsCache =
    ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  override fun getId(): String = overriddenId ?: configurableInfo.id

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  private var markerText: String? = null

  init {
    // Removes this page's components from the shared cache so it holds no views tied to the ended
    // lifetime.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decodeString(262977776, -262982265, 6794375293329L.toInt()) + id)
      myLoadingPanelContent?.let {
        directTransferComponentsCache.remove(it)
      }
      myTopComponent?.let {
        directTransferComponentsCache.remove(it)
      }
      isRemoteTopComponentControllerLinked = false
    }
  }

  override fun createComponent(): JComponent? {
    // Lets protocol messages be processed while the current modal dialog is open, so the host's
    // replies can reach this page.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).apply {
      name = decodeString(-1285328347, 1285352329, 27909982823246L.toInt())
    }
    myLoadingPanel = loadingPanel

    // The spinner stays until setLoadedContent stops it, or comes back after removeLoadedContent.
    loadingPanel.startLoading()

    loadingPanel.addAncestorListener(object : AncestorListener {
      override fun ancestorAdded(event: AncestorEvent) {
        isLoadingPanelVisible = true
        // Safe to call on every showing: requestContent and requestTopComponent return early while
        // their model slot is still filled.
        requestContent()
        if (isAvailable()) {
          requestTopComponent()
        }
      }

      override fun ancestorRemoved(event: AncestorEvent) {
        isLoadingPanelVisible = false
      }

      override fun ancestorMoved(event: AncestorEvent) {}
    })

    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // Keyed by configurableInfo.id rather than getId(), so an overridden id does not change what
    // the host sees.
    val model = ConfigurableModel(configurableInfo.id)
    // Every change of the remote modified flag asks the settings editor to refresh this page's
    // state.
    model.isModified.advise(mySwingComponentLifetime) {
      val messageBus = ApplicationManager.getApplication().messageBus
      val publisher = messageBus.syncPublisher(ExternalUpdateRequest.TOPIC)
      publisher.requestUpdate(this@ThinClientRemoteConfigurable)
    }
    myConfigurableModel = model

    // The entry is bound to the component lifetime, so terminating that lifetime takes the model
    // out of the session.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, model)

    return loadingPanel
  }

  internal fun requestContent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    // A filled slot means content was already requested or delivered; the slot is cleared only by
    // disposeContentComponentIfPossible.
    if (model.contentComponent.value != null) return

    val contentComponent = ConfigurableComponent()
    // Subscribed before the model is published below, so the first reply is not missed; only that
    // first content is handled.
    contentComponent.content.adviseOnce(mySwingComponentLifetime) { contentComponentContent: ConfigurableComponentContent ->
      val component = when (contentComponentContent) {
        is BeControlConfigurableComponentContent -> getView(contentComponentContent.beControl, mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> {
          throw IllegalStateException(decodeString(1506839780, 1506843749, 39125645221272L.toInt()) + contentComponentContent.javaClass)
        }
      }
      LOG.trace(decodeString(1506839781, -1506853299, 39125645221272L.toInt()) + id)
      // The new view goes to the front of the cache; when the cache lets it go, the callback tries
      // to drop it from this page.
      directTransferComponentsCache.putAsFirst(component) { disposeContentComponentIfPossible() }
      // The model exists only after createComponent, which also sets myLoadingPanel, so this throw
      // marks a broken call order.
      setLoadedContent(myLoadingPanel ?: throw IllegalStateException(), component)
    }
    model.contentComponent.set(contentComponent)
  }

  internal fun requestTopComponent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    if (model.topComponentModel.value != null) return

    val topComponentModel = TopComponentModel()
    // Runs once, when the host delivers the top canvas; the view is remembered so it can be
    // removed later.
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { canvas ->
      val component = getView(canvas, mySwingComponentLifetime).also {
        myTopComponent = it
      }
      LOG.trace(decodeString(362259931, 362251286, 36953536361632L.toInt()) + id)
      directTransferComponentsCache.putAsFirst(component) { disposeTopComponentIfPossible() }
      // Only non-null for top-component providers, and ancestorAdded requests a top component only
      // when isAvailable is true.
      val topComponentPanel = myTopComponentPanel.value
                              ?: throw IllegalStateException(decodeString(362259928, -362263355, 36953536361632L.toInt()))
      topComponentPanel.add(component, decodeString(362259911, 362278364, 36953536361632L.toInt()))
      topComponentPanel.revalidate()
    }
    // Either this handler or getCenterComponent can arrive first; whichever comes second completes
    // the link.
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }
    model.topComponentModel.set(topComponentModel)
  }

  private fun setLoadedContent(loadingPanel: JBLoadingPanel, component: JComponent) {
    loadingPanel.stopLoading()
    myLoadingPanelContent = component
    // The content is added to the loading panel after loading stops, and then revalidated so it
    // lays out straight away.
    loadingPanel.add(component, decodeString(1524775789, -1524788914, 103228014193157L.toInt()))
    component.revalidate()
  }

  /**
   * The reverse of setLoadedContent: it removes the view and restarts the spinner, so the next
   * showing waits on a fresh requestContent.
   */
  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    myLoadingPanelContent?.let {
      myLoadingPanel?.contentPanel?.remove(it)
    }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  /**
   * Used when the host sends empty content. With no children it shows one centred label at a
   * preferred size of 800 by 600 (scaled by JBUI). Otherwise it shows a heading and one link per
   * child, inside a scroll pane.
   */
  private fun createDefaultContent(): JComponent {
    val mainPanel = BorderLayoutPanel().apply {
      border = JBUI.Borders.empty(11, 16, 16, 16)
    }

    val children = configurableInfo.children
    if (children == null || children.isEmpty()) {
      mainPanel.add(decodeString(-989064843, -989046418, 97565466148882L.toInt()),
                    JLabel(IdeBundle.message(decodeString(-989064837, -989046200, 97565466148882L.toInt())), SwingConstants.CENTER))
      mainPanel.preferredSize = JBUI.size(800, 600)
      return mainPanel
    }

    mainPanel.addToTop(JLabel(configurableInfo.description ?: configurableInfo.displayName))

    val helloPanel = JPanel().also { panel ->
      panel.layout = BoxLayout(panel, BoxLayout.Y_AXIS)
      panel.add(Box.createVerticalStrut(10))
    }

    mainPanel.add(helloPanel, decodeString(-989064843, -989046418, 97565466148882L.toInt()))

    for (child in children) {
      // Children that are not ConfigurableChild get no link.
      val configurableChild = child as? ConfigurableChild ?: continue
      val link = ActionLink(configurableChild.displayName) {
        // The link finds the child page by id when clicked, not when built. An unknown id is
        // logged and ignored, and clicking does nothing outside a SettingsEditor.
        val childConfigurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(project, configurableChild.id)
        if (childConfigurable == null) {
          LOG.warn(decodeString(1227231960, -1227254241, 12351098700718L.toInt()) + configurableChild.id +
                   decodeString(1227231961, -1227231729, 12351098700718L.toInt()))
          return@ActionLink
        }
        val settingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, mainPanel) ?: return@ActionLink
        settingsEditor.select(childConfigurable)
      }.also {
        it.border = JBUI.Borders.empty(1, 17, 3, 1)
      }
      helloPanel.add(link)
    }

    val scrollPane = ScrollPaneFactory.createScrollPane(mainPanel, true)
    // Only vertical scrolling is allowed, so long child names do not widen the page sideways.
    scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER

    return scrollPane
  }

  override fun isModified(): Boolean {
    // Asks the host to recheck, then returns the value it holds now. Without a model the answer is
    // false, and later changes arrive through the isModified advise in createComponent.
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  override fun apply() {
    // Does nothing before createComponent, because the model is still null.
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun reset() {
    val model = myConfigurableModel ?: return
    val componentContent = model.contentComponent.value?.content?.valueOrNull
    // No reset is sent until the host has delivered content for this page.
    if (componentContent == null) return

    model.reset?.fire(Unit)
  }

  override fun disposeUIResources() {
    // Ending the lifetime runs the cleanup in init, drops all subscriptions and removes the model
    // from the session.
    mySwingComponentLifetimeDefinition.terminate()
  }

  @Contract(pure = true)
  override fun getDisplayName(): @NlsContexts.ConfigurableName String = configurableInfo.displayName

  override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable =
    configurable?.let { ThinClientCompositeConfigurableWrapper(this, it) } ?: this

  /**
   * Decides whether a top panel is created, requested and handed to the settings editor.
   */
  override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

  override fun getCenterComponent(controller: TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()

    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  private fun tryToLinkRemoteTopComponentController() {
    // Both the local controller and the remote model must be present; until then this returns and
    // waits for the other one.
    val localComponentController = localTopComponentController ?: return
    val remoteComponentControllerModel = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) {
      return
    }
    isRemoteTopComponentControllerLinked = true

    // Forwards each remote value to the local controller for the life of the component; a null
    // canvas clears the left component.
    remoteComponentControllerModel.topLeftComponent.advise(mySwingComponentLifetime) { canvas ->
      localComponentController.setLeftComponent(canvas?.let { getView(it, mySwingComponentLifetime) })
    }
    remoteComponentControllerModel.showProgress.advise(mySwingComponentLifetime) {
      localComponentController.showProgress(it)
    }
    remoteComponentControllerModel.showProject.advise(mySwingComponentLifetime) {
      localComponentController.showProject(it)
    }
  }

  /**
   * Called from the cache's release callback. It clears the model slot so a later showing sends a
   * new content request.
   */
  internal fun disposeContentComponentIfPossible() {
    val component = myLoadingPanelContent ?: return
    // Keep the component while it is still cached or shown
    if (directTransferComponentsCache.contains(component)) return
    if (isLoadingPanelVisible) return
    LOG.trace(decodeString(-1554148150, -1554135856, 869137532328L.toInt()) + id)
    myLoadingPanel?.let { removeLoadedContent(it) }
    myLoadingPanelContent = null
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Mirrors disposeContentComponentIfPossible for the top panel. It also clears the link flag so a
   * newly delivered controller model is linked again.
   */
  internal fun disposeTopComponentIfPossible() {
    val component = myTopComponent ?: return
    // Keep the component while it is still cached or shown
    if (directTransferComponentsCache.contains(component)) return
    if (isTopComponentPanelVisible) return
    LOG.trace(decodeString(-1250509727, -1250514698, 98691009047810L.toInt()) + id)
    myTopComponentPanel.value?.remove(component)
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int = configurableInfo.weight

  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun getProject(): Project? = configurableInfo.projectId?.toProject()

  /**
   * Matches only when the remote page's class name equals the requested type's fully qualified
   * name; no local instance check is done.
   */
  override fun <T : Any?> tryToCast(type: Class<T>): Boolean = configurableInfo.className == type.name
}
