/*
 * Publishes the backend's settings pages to a remote client session through the
 * RemoteSettingsModel reached via the session protocol, under an entry keyed by the project's id.
 * bind requests a first refresh and requests another whenever a plugin is loaded or unloaded.
 * requestRefresh folds bursts of calls into one EDT job, which either installs a new
 * RemoteSettingsSession or marks the current one for disposal and waits for the client to release
 * it. createNewSession wires the session's apply and cancel signals and, for each configurable
 * model the client opens, wires apply, reset and modification checks and transfers the Swing UI to
 * the client. Created components are cached in an identity map and disposed after every apply or
 * cancel, while a companion-wide switch selects active or inactive behaviour for all hosts.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.ClientId.Companion.withExplicitClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.awt.Component
import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise

/**
 * Serves the remote settings model of a client session from the backend.
 */
class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  private val session: ClientAppSession,
) {
  /**
   * Selects this host's entry in remoteSettingsSessions; a host without a project builds its key
   * from a null id.
   */
  private val key = RemoteSettingsSessionKey(project?.getRdProjectId())
  /**
   * Set while a refresh job is queued but has not started yet, so that in active mode a burst of
   * requestRefresh calls launches a single EDT job.
   */
  private val isRefreshRequested = AtomicBoolean(false)
  /**
   * Keyed by identity rather than equals, so two configurables that compare equal still get
   * separate components. The value is whatever component creation returned, which may be null.
   */
  private val initializedConfigurables = IdentityHashMap<Configurable, JComponent?>()

  /**
   * Looked up through the session protocol on every access rather than being stored.
   */
  private val model: RemoteSettingsModel
    get() = session.protocol.remoteSettingsModel

  /**
   * Returns the cached component, creating and caching one only when createIfNeeded is set and the
   * cache holds nothing for this configurable. A cached null counts as nothing, so creation is
   * attempted again for such a configurable. When inactive, only the cache is consulted.
   */
  fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    val component = initializedConfigurables[configurable]
    if (isInactive()) return component
    if (component == null && createIfNeeded) {
      // The result may be null and is cached exactly as returned.
      return ConfigurableCardPanel.createConfigurableComponent(configurable).also {
        initializedConfigurables[configurable] = it
      }
    }
    else {
      return component
    }
  }

  /**
   * Calls disposeUIResources on each configurable that has a cache entry, then clears the cache so
   * that the next getComponent builds fresh UI. Called after every apply and cancel coming from
   * the client.
   */
  private fun disposeComponents() {
    // When the host is inactive on entry, the loop stops after the first configurable and the
    // cache is not cleared.
    val allComponentsWasDisposed = isInactive()
    for (configurable in initializedConfigurables.keys) {
      configurable.disposeUIResources()
      if (allComponentsWasDisposed) return
    }
    initializedConfigurables.clear()
  }

  /**
   * Runs in the lifetime's coroutine scope, so it is cancelled together with the lifetime. The
   * first refresh is requested on the EDT, and only when the host is active.
   */
  fun bind() : Job = lifetime.coroutineScope.launch {
    if (Companion.isActive()) {
      withContext(Dispatchers.EDT) {
        requestRefresh()
      }
    }
    // The bus connection is disposed through a disposable nested in the lifetime. Loading or
    // unloading a plugin can add or remove configurables, so each such event asks for a rebuilt
    // session.
    ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable()).subscribe(DynamicPluginListener.TOPIC, object : DynamicPluginListener {
      override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {
        requestRefresh()
      }

      override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
        requestRefresh()
      }
    })
  }

  /**
   * Request for recreating the backend model if needed.
   */
  fun requestRefresh() {
    // In active mode, only the caller that flips the flag from false to true continues; other
    // callers return until the queued job clears the flag. In inactive mode every call launches a
    // job, and that job returns at its own inactive check.
    if (isActive() && !isRefreshRequested.compareAndSet(false, true)) return
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      if (isInactive()) return@launch
      // The flag is cleared before the refresh runs, so a request that arrives during the refresh
      // queues another job instead of being dropped.
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Handles four cases for this key: no session yet, a session the client has released, a session
   * already marked for disposal, or a live session. Only the first two install a new session.
   * Example: a plugin load finds a live session and sets plannedToDispose; the client later sets
   * canBeDisposed to true; the handler calls requestRefresh; the second pass then takes the
   * canBeDisposed branch and replaces the entry.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val session = model.remoteSettingsSessions[key]
    if (session == null) {
      LOG.trace(hostString(-574014852, 574005247, 77773841813022L.toInt()))
      model.remoteSettingsSessions[key] = createNewSession()

    }
    else if (session.canBeDisposed.value) {
      LOG.trace(hostString(-574014853, 573997447, 77773841813022L.toInt()))
      model.remoteSettingsSessions[key] = createNewSession()
    }
    else if (session.plannedToDispose.value) {
      LOG.trace(hostString(-574014855, -574027993, 77773841813022L.toInt()))
    }
    else {
      LOG.trace(hostString(-574014854, 574005948, 77773841813022L.toInt()))
      session.plannedToDispose.set(true)
      // The handler stays registered for the whole host lifetime, not just the session's. In
      // inactive mode it requests a refresh on every value it sees; in active mode it requests one
      // only when the value is true.
      session.canBeDisposed.advise(lifetime) { value ->
        val inactive = isInactive()
        LOG.trace(hostString(-572102538, -572101630, 111313239514115L.toInt()) + value)
        if (inactive || value) {
          if (!inactive) LOG.trace(hostString(-572102537, -572105857, 111313239514115L.toInt()))
          requestRefresh()
        }
      }
    }
  }

  /**
   * Create new session which will be added to the [RemoteSettingsModel]
   */
  private suspend fun createNewSession(): RemoteSettingsSession =
    withContext(Dispatchers.Default) {
      // Non-controller clients and an inactive host get a session with empty configurable and
      // group lists, and none of the wiring below is set up for them.
      if (isInactive() || !session.isController) {
        return@withContext RemoteSettingsSession(emptyList(), emptyList())
      }
      // The session's info lists and the id lookup used in the model view below both come from
      // this one storage instance.
      val configurablesStorage = BackendConfigurablesStorage(project)
      val session = RemoteSettingsSession(configurablesStorage.configurablesInfos, configurablesStorage.groupInfos)

      // Collects each configurable the client has opened a model for while the host is active. On
      // apply, only these are checked with isModified; on cancel, the set is simply emptied.
      val probablyChangedConfigurables = mutableSetOf<UnnamedConfigurable>()
      // A single group with an empty display name that wraps every configurable; the Settings
      // object and the spotlights manager both use it.
      val group = object : ConfigurableGroup {
        override fun getDisplayName(): String = ""

        override fun getConfigurables(): Array<Configurable> = configurablesStorage.configurables.toTypedArray()
      }
      val configurablesGroups = listOf(group)
      // Settings object handed out through the data context to code that asks for Settings.KEY;
      // selectImpl returns an already resolved promise without changing any selection.
      val mySettings = object : Settings(configurablesGroups) {
        override fun selectImpl(configurable: Configurable?): Promise<in Any> = resolvedPromise()
      }
      // Panel used only to carry that data provider; it is passed as the data context source when
      // each component is transferred.
      val dataContextPanel = JPanel()
      // The provider is registered only if the lifetime is still alive, and it is removed when the
      // lifetime ends.
      lifetime.bracketIfAlive({
                                DataManager.registerDataProvider(dataContextPanel) {
                                  if (Settings.KEY.`is`(it)) mySettings
                                  else null
                                }
                              }, {
                                DataManager.removeDataProvider(dataContextPanel)
                              })

      // Order matters here: modified configurables are applied first, then forgotten and their UI
      // disposed, so that reopened pages get new components.
      session.apply.advise(lifetime) {
        applyChangesIfNeed(probablyChangedConfigurables)
        probablyChangedConfigurables.clear()
        disposeComponents()
      }
      session.cancel.advise(lifetime) {
        probablyChangedConfigurables.clear()
        disposeComponents()
      }

      // Built on the first content component request, so a session whose pages are never shown
      // never creates a spotlights manager.
      val spotlightsManager = lazy {
        BackendSpotlightsManager(project, listOf(group), session, lifetime, lifetime.coroutineScope)
      }

      // Runs once for each configurable model the client adds, with a lifetime that ends when that
      // model is removed.
      session.configurablesModels.view(lifetime) { configurableModelLifetime, configurableId, configurableModel ->
        val configurable = configurablesStorage.getConfigurable(configurableId)
        // In active mode, an unknown id shows an error label instead of initializing the model,
        // and only this branch records the configurable for the apply pass.
        if (Companion.isActive()) {
          if (configurable == null) {
            showConfigurableNotFoundError(configurableId, configurableModel, configurableModelLifetime)
            return@view
          }
          probablyChangedConfigurables.add(configurable)
        }
        initConfigurableModel(
          configurableModel,
          configurable!!,
          configurableModelLifetime,
          spotlightsManager,
          dataContextPanel
        )
      }
      LOG.trace(sessionString(1032598749, -1032614311, 351154701489L.toInt()))
      session
    }

  /**
   * Connects one client-side configurable model to its backend configurable. Component creation
   * and every apply, reset and isModified call run under ClientId.localId rather than the client
   * id current when the signal arrives. The component is created as soon as the model appears,
   * before the client asks for content.
   */
  private fun initConfigurableModel(
    configurableModel: ConfigurableModel,
    configurable: Configurable,
    configurableModelLifetime: Lifetime,
    spotlightsManager: Lazy<BackendSpotlightsManager>,
    dataContextPanel: JComponent,
  ) {
    val component = withExplicitClientId(ClientId.localId) {
      getComponent(configurable, true)
    }
    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }
    configurableModel.reset.advise(configurableModelLifetime) {
      withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }
    // checkIsModified only asks the question; the answer goes back to the client through the
    // isModified property.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val isModified = withExplicitClientId(ClientId.localId) {
        configurable.isModified
      }
      configurableModel.isModified.set(isModified)
    }

    // Each non-null content model receives the cached component as a transfer control; the
    // lifetime passed in ends when that content model is replaced or cleared.
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { lifetime, contentComponentModel ->
      createComponent(contentComponentModel, configurable, component, lifetime, spotlightsManager.value, dataContextPanel)
    }

    // Only configurables that act as top component providers get their topComponentModel wired;
    // for all others it is left untouched.
    val topComponentProvider = configurable.asTopComponentProvider()
    if (topComponentProvider != null) {
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { lifetime, topComponentModel ->
        createComponent(topComponentModel, topComponentProvider, lifetime)
      }
    }
  }

  /**
   * Logs the localized message as an error and also shows it as a label in every content component
   * the client opens for this model, including later ones.
   */
  private fun showConfigurableNotFoundError(
    configurableId: String,
    configurableModel: ConfigurableModel,
    lifetime: Lifetime,
  ) {
    val msg = SplitBackendBundle.message(hostString(-1235991183, 1235992901, 58975431930136L.toInt()), configurableId)
    LOG.error(
      msg
    )
    // A null value means the client has no content component at the moment, and nothing is shown.
    configurableModel.contentComponent.advise(lifetime) { contentComponentModel ->
      if (contentComponentModel == null) return@advise
      contentComponentModel.content.set(BeControlConfigurableComponentContent(label(msg)))
    }
  }

  /**
   * Transfers a configurable's Swing component to the client as a control and marks the enclosing
   * dialog. In active mode, a null component yields empty content, and the spotlight painter is
   * installed before the transfer.
   */
  private fun createComponent(
    componentModel: ConfigurableComponent,
    configurable: Configurable,
    configurableComponent: JComponent?,
    lifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent,
  ) {
    val inactive = isInactive()
    if (!inactive) {
      if (configurableComponent == null) {
        componentModel.content.set(EmptyConfigurableComponentContent())
        return
      }
      spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)
    }
    val control = createDirectTransferComponent(lifetime, session, configurableComponent!!, null, dataContextPanel)
    val windowAncestor = SwingUtilities.getWindowAncestor(configurableComponent)
    // In active mode, an ancestor window that is not a dialog becomes null through the safe cast
    // and is skipped.
    val dialog = if (inactive) windowAncestor as JDialog? else windowAncestor as? JDialog
    val rootPane = dialog?.rootPane
    // Sets SETTINGS_HOST_WINDOW_KEY to true on the dialog's root pane; nothing is marked when
    // there is no dialog ancestor.
    rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
    val content = BeControlConfigurableComponentContent(control)
    // Content is set last, so the client receives a control whose spotlight painter, if any, is
    // already installed.
    componentModel.content.set(content)
  }

  /**
   * Publishes the controller model before calling getCenterComponent, so callbacks the provider
   * makes while building its component already have properties to write to.
   */
  private fun createComponent(
    topComponentModel: TopComponentModel,
    topComponentProvider: Configurable.TopComponentProvider,
    lifetime: Lifetime,
  ) {
    val controllerModel = TopComponentControllerModel()
    topComponentModel.topComponentControllerModel.set(controllerModel)

    val componentController = object : Configurable.TopComponentController {
      override fun setLeftComponent(component: Component?) {
        // A null component clears the property. Otherwise each call creates a new transfer
        // control, tied to the top component model's lifetime.
        controllerModel.leftComponent.set(component?.let { createDirectTransferComponent(lifetime, session, it) })
      }

      override fun showProgress(start: Boolean) {
        controllerModel.showProgress.set(start)
      }

      override fun showProject(hasProject: Boolean) {
        controllerModel.showProject.set(hasProject)
      }
    }
    val topComponent = topComponentProvider.getCenterComponent(componentController)
    val control = createDirectTransferComponent(lifetime, session, topComponent)
    topComponentModel.topComponent.set(control)
  }

  /**
   * Applies the configurables the client touched, in two timed passes: isModified on each one,
   * then apply on those that reported true. A failing isModified counts as unmodified. A
   * ConfigurationException from apply shows a dialog, and any other apply failure is counted and
   * logged. In inactive mode, only the first configurable is taken, and it is applied without
   * regard to isModified.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    val seed = 77171002658136L
    val isInactive = isInactive()
    // Timings are read through readTimer; its three readings bracket the isModified pass and the
    // apply pass.
    val startIsModifiedTime = readTimer(seed)
    var countIsModifiedFailed = 0
    var countOnApplyFailed = 0
    val changedConfigurables = buildList {
      for (configurable in probablyChangedConfigurables) {
        val isModified: Boolean = try {
          withExplicitClientId(ClientId.localId) {
            configurable.isModified
          }
        }
        catch (e: Throwable) {
          countIsModifiedFailed += 1
          LOG.error(e)
          false
        }
        if (isInactive || isModified) {
          add(configurable)
        }
        if (isInactive) break
      }
    }
    val finishIsModifiedTime = readTimer(seed)
    for (changedConfigurable in changedConfigurables) {
      try {
        withExplicitClientId(ClientId.localId) {
          changedConfigurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, changedConfigurable)
      }
      catch (e: Throwable) {
        countOnApplyFailed++
        LOG.error(e)
      }
      if (isInactive) break
    }
    val finishOnApplyTime = readTimer(seed)
    // The summary holds both durations, the number of candidates, the number of changed
    // configurables, and both failure counts, in that order.
    val stringForLog = hostString(969718067, -969726649, seed.toInt()) + (finishIsModifiedTime - startIsModifiedTime) +
                       hostString(969718066, -969704617, seed.toInt()) + (finishOnApplyTime - finishIsModifiedTime) +
                       hostString(969718069, 969732411, seed.toInt()) + probablyChangedConfigurables.size +
                       hostString(969718068, 969732414, seed.toInt()) + changedConfigurables.size +
                       hostString(969718071, -969731651, seed.toInt()) + countIsModifiedFailed +
                       hostString(969718070, 969736189, seed.toInt()) + countOnApplyFailed
    // The limits are in the timer's units: an isModified pass over 100 or an apply pass over 1000
    // raises the summary from trace to warn. Example: 40 and 1200 gives a warning, while 40 and
    // 900 gives only a trace.
    if (isInactive || (finishIsModifiedTime - startIsModifiedTime <= 100 && finishOnApplyTime - finishIsModifiedTime <= 1000)) {
      LOG.trace(stringForLog)
    }
    else {
      LOG.warn(hostString(969718057, -969735851, seed.toInt()) + stringForLog)
    }
  }

  /**
   * Shows an error dialog describing why [configurable] could not be applied.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    // Builds an HTML body: a header naming the configurable when it is a Configurable, a generic
    // header otherwise, then the exception's own HTML. The dialog's project comes from
    // SettingsTreeView.prepareProject for a Configurable, otherwise from the first project
    // session, and may be null.
    val seed = 42441527883640L
    val builder = HtmlBuilder()
    // In inactive mode no header is built, and the method returns before any dialog is shown.
    val moduleProject = if (isInactive()) {
      null
    }
    else if (configurable is Configurable) {
      builder.append(SplitBackendBundle.message(hostString(1338934024, 1338954944, seed.toInt()), configurable.displayName)).br()
      SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      builder.append(SplitBackendBundle.message(hostString(1338934026, -1338947704, seed.toInt()))).br()
      null
    }
    builder.append(e.messageHtml)
    if (isInactive()) return
    val project = moduleProject ?: session.projectSessions.firstOrNull()?.project
    Messages.showMessageDialog(project, builder.wrapWith(HtmlChunk.html()).toString(), e.title, Messages.getErrorIcon())
  }

  /**
   * Holds process-wide state shared by every host: the active switch, the string tables and the
   * logger.
   */
  companion object {
    /**
     * Starts as false, but the init block sets it to true, so hosts run in active mode until
     * setActive(false) is called.
     */
    private var active = false

    init {
      setActive(true)
    }

    /**
     * A 256-entry table that decrypt indexes with the low byte of an entry's first char to get the
     * key shift.
     */
    private val HOST_SUBSTITUTION = intArrayOf(
      106, 133, 209, 90, 238, 54, 254, 190, 231, 242, 85, 40, 103, 4, 150, 143,
      91, 113, 55, 109, 28, 73, 75, 60, 225, 138, 70, 223, 160, 222, 168, 253,
      170, 77, 14, 25, 217, 180, 216, 166, 30, 206, 252, 188, 159, 156, 83, 116,
      144, 218, 243, 72, 44, 20, 104, 87, 214, 153, 68, 198, 53, 6, 174, 227,
      105, 27, 10, 86, 1, 52, 50, 204, 233, 16, 135, 89, 35, 78, 220, 247,
      132, 56, 234, 114, 248, 245, 127, 69, 237, 215, 96, 18, 182, 71, 202, 120,
      171, 22, 63, 131, 176, 36, 92, 24, 196, 79, 43, 195, 191, 17, 163, 32,
      15, 148, 84, 186, 130, 161, 31, 141, 179, 128, 203, 23, 76, 110, 74, 65,
      21, 240, 249, 200, 33, 59, 207, 0, 48, 251, 192, 119, 169, 137, 101, 37,
      194, 94, 82, 165, 93, 185, 199, 151, 164, 224, 45, 34, 136, 139, 226, 154,
      197, 158, 236, 162, 134, 41, 210, 38, 152, 107, 46, 3, 26, 211, 95, 172,
      11, 201, 67, 255, 140, 9, 230, 97, 184, 228, 187, 123, 193, 155, 108, 146,
      5, 181, 129, 117, 213, 100, 118, 62, 157, 149, 124, 235, 42, 189, 39, 80,
      51, 7, 12, 229, 57, 147, 246, 99, 111, 221, 178, 58, 232, 167, 173, 205,
      61, 88, 244, 49, 98, 250, 241, 125, 8, 183, 13, 64, 102, 112, 219, 126,
      81, 212, 121, 2, 175, 29, 145, 122, 177, 66, 47, 239, 19, 208, 115, 142,
    )

    /**
     * Plays the same role as HOST_SUBSTITUTION, for entries read through sessionString.
     */
    private val SESSION_SUBSTITUTION = intArrayOf(
      172, 7, 0, 126, 130, 87, 12, 246, 193, 162, 76, 40, 115, 231, 206, 4,
      102, 22, 95, 161, 58, 145, 48, 184, 47, 2, 163, 64, 173, 26, 75, 131,
      62, 164, 217, 43, 8, 167, 149, 29, 182, 156, 190, 148, 3, 79, 74, 82,
      191, 84, 155, 33, 92, 88, 73, 116, 51, 200, 34, 121, 230, 223, 129, 178,
      152, 212, 187, 39, 174, 99, 208, 232, 109, 20, 150, 140, 111, 189, 68, 235,
      24, 37, 241, 221, 192, 107, 54, 60, 195, 144, 240, 229, 86, 199, 125, 16,
      216, 215, 18, 250, 70, 222, 123, 98, 38, 13, 108, 132, 180, 203, 114, 104,
      27, 23, 134, 202, 205, 238, 55, 21, 17, 244, 201, 207, 204, 105, 196, 118,
      233, 211, 124, 179, 101, 35, 224, 63, 165, 209, 248, 56, 46, 91, 78, 147,
      183, 198, 50, 171, 85, 122, 160, 66, 127, 219, 210, 41, 10, 146, 93, 177,
      143, 90, 133, 188, 53, 141, 169, 166, 194, 236, 252, 227, 71, 159, 15, 176,
      158, 243, 119, 128, 153, 253, 220, 94, 80, 249, 14, 186, 228, 254, 61, 96,
      117, 36, 255, 77, 234, 226, 89, 245, 31, 25, 213, 154, 1, 72, 237, 251,
      142, 175, 11, 218, 44, 139, 57, 69, 83, 52, 157, 247, 113, 110, 59, 67,
      106, 45, 49, 97, 120, 197, 225, 136, 137, 185, 5, 9, 170, 30, 138, 214,
      103, 6, 151, 100, 112, 42, 168, 181, 32, 239, 135, 28, 19, 65, 81, 242,
    )

    /**
     * Declaration order matters: this table, its cache and HOST_SUBSTITUTION must be initialized
     * before SETTINGS_HOST_WINDOW_KEY, which calls hostString during companion initialization.
     */
    private val hostEncrypted: Array<String?> = decodeStringTable(
      30, arrayOf("", ""), intArrayOf(8, 11), intArrayOf(120, 43), intArrayOf(76, 124, 36, 89, 110, 86, 124))
    /**
     * Cache that decrypt fills one index at a time; its 30 slots match the size of the table
     * above.
     */
    private val hostDecrypted = arrayOfNulls<String>(30)

    /**
     * Built lazily, on the first sessionString call.
     */
    private val sessionEncrypted: Array<String?> by lazy {
      decodeStringTable(2, arrayOf(""), intArrayOf(29), intArrayOf(113), intArrayOf(61, 62, 31, 24, 40, 106, 111))
    }
    private val sessionDecrypted = arrayOfNulls<String>(2)

    /**
     * Client property key that createComponent sets on a settings dialog's root pane.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create(hostString(202930579, 202910023, 29248524357097L.toInt()))
    private val LOG: Logger = logger<BackendRemoteSettingsHost>()

    @JvmStatic
    fun setActive(value: Boolean){
      active = value
    }

    @JvmStatic
    fun isActive() = active

    @JvmStatic
    fun isInactive() = !active

    /** Reads the current time through the reflectively resolved timer method. */
    private fun readTimer(seed: Long): Long {
      // ReflectiveCalls resolves the method from a numeric id and the seed; it is invoked as a
      // static method and its result is cast to Long.
      val arguments = ReflectiveCalls.arguments()
      val method = ReflectiveCalls.method(5517348128429678717L, seed)
      return try {
        method.invoke(null, *arguments) as Long
      }
      catch (e: InvocationTargetException) {
        // Unwraps the reflection wrapper so callers see the timer's own exception.
        throw e.targetException
      }
    }

    /** Splits each blob into length-prefixed segments and unmasks them into a table of [count] entries. */
    private fun decodeStringTable(count: Int, blobs: Array<String>, firstLengths: IntArray, masks: IntArray, keys: IntArray): Array<String?> {
      val strings = arrayOfNulls<String>(count)
      var next = 0
      for (blobIndex in blobs.indices) {
        val blob = blobs[blobIndex]
        // The length of a blob's first segment comes from firstLengths; the length of each later
        // segment is the code of the char just before it.
        var length = firstLengths[blobIndex]
        var position = 0
        while (true) {
          if (blob.isEmpty()) break // the encoded data is left out of this copy
          val chars = blob.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            // Each char is xored with the blob's mask and with a key chosen by its position in the
            // segment, cycling every 7 chars.
            chars[j] = (chars[j].code xor (masks[blobIndex] xor keys[j % 7])).toChar()
          }
          // Entries are filled in order across all blobs; slots past the last decoded segment stay
          // null.
          strings[next++] = String(chars).intern()
          position += length
          if (position >= blob.length) break
          length = blob[position].code
          position++
        }
      }
      return strings
    }

    private fun hostString(selector: Int, salt: Int, seed: Int): String =
      decrypt(hostEncrypted, hostDecrypted, HOST_SUBSTITUTION, 0xfffff461.toInt(), selector, salt, seed)

    private fun sessionString(selector: Int, salt: Int, seed: Int): String =
      decrypt(sessionEncrypted, sessionDecrypted, SESSION_SUBSTITUTION, 0xffffb06c.toInt(), selector, salt, seed)

    /** Decrypts a table entry once and caches the result. */
    private fun decrypt(
      encrypted: Array<String?>,
      decrypted: Array<String?>,
      substitution: IntArray,
      indexMask: Int,
      selector: Int,
      salt: Int,
      seed: Int,
    ): String {
      // The low 16 bits of selector xor seed xor the table's mask choose the slot, so each call
      // site passes the triple that lands on its own entry.
      val index = (selector xor seed xor indexMask) and 0xffff
      // An entry that is already decrypted is returned from the cache.
      decrypted[index]?.let { return it }
      val chars = (encrypted[index] ?: return "").toCharArray() // entry left out of this copy
      // Both starting keys are bytes of salt xor seed minus this shift, wrapped into 0..255.
      // Example: a low byte of 10 and a shift of 30 give evenKey -20, and adding 256 makes it 236.
      val shift = substitution[chars[0].code and 0xff]
      val mixed = salt xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Each key is rotated right by 3 bits within a byte and mixed with the char just
          // decrypted, so every output char depends on the earlier chars of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and cached, so repeated lookups return the same instance without decrypting
      // again.
      val result = String(chars).intern()
      decrypted[index] = result
      return result
    }
  }
}
