/*
 * Backs a connection configuration widget with reactive properties: ping counts shown as padded
 * text, artificial ping delays, and timing settings that are written into ConnectionSettings and
 * mirrored into a persisted componentState. Edits to the direct delay reach the current transport
 * session through delayPingDirectOneSideProperty, while UI delays go to a
 * ConnectionWidgetDelayableUiProcessor. Construction order matters: field initializers run top to
 * bottom, then init creates the processor, loads saved values into the properties and only then
 * subscribes them to the state. Subclasses supply ping sources, the wire registry and the state
 * object, and callers start the stats loop and proxy listener with their own lifetimes.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.adviseSuspend
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.settings.production.ConnectionSettings
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.wire.ClientWireRegistry
import com.intellij.platform.split.connection.relay.ConnectedState
import com.intellij.util.application
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import com.jetbrains.rd.util.reactive.flowInto

import kotlin.time.Duration
import kotlin.time.DurationUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(protected val lifetime: Lifetime, private val project: Project) {
    /**
     * Seeded once from the service's isEnabled; the advise in init writes later changes back, and
     * subscribeOnProxyState sets it from message bus events.
     */
    val enabledProperty: IProperty<Boolean> = run {
        val componentService = ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>()
        Property<Boolean>(componentService.isEnabled)
    }

    abstract fun getUiPings(project: Project): IPropertyView<Int>
    abstract fun getDirectPings(project: Project): IPropertyView<Int>


    val pingsDirectProperty: IProperty<String> = run {
        Property("")
            .apply {
                // Every ping count from the source is turned into display text for as long as
                // lifetime lives.
                getDirectPings(project).flowInto(lifetime, this) {
                    delayPresentation(it)
                }
            }
    }
    val pingUiProperty: IProperty<String> = run {
        Property("")
            .apply {
                getUiPings(project).flowInto(lifetime, this) {
                    delayPresentation(it)
                }
            }
    }

    /**
     * Holds the delay passed to transport sessions, derived from the entered direct delay by
     * toTransportDelay; it is read both by the advise in init and when a connection comes up.
     */
    private val delayPingDirectOneSideProperty: IProperty<Duration> = run { Property<Duration>(Duration.ZERO) }


    val delayPingDirectProperty: ConnectionConfigDurationProperty = run {
        ConnectionPropertyFactory.createDurationProperty(
            lifetime,
            "",
            unit = DurationUnit.MILLISECONDS
        ) { entry ->
            entry.toKotlinDurationOrNull()?.let {
                onDirectPingDelayChanged(it)
            }
        }
    }

    private fun onDirectPingDelayChanged(delay: Duration) {
        delayPingDirectOneSideProperty.set(delay.toTransportDelay())
    }

    val delayPingUiProperty: ConnectionConfigDurationProperty = run {
        ConnectionPropertyFactory.createDurationProperty(
            lifetime,
            "",
            unit = DurationUnit.MILLISECONDS
        ) { entry ->
            entry.toKotlinDurationOrNull()?.let {
                onUiPingDelayChanged(it)
            }
        }
    }
    /**
     * Read by _allConfigProperties so resetConfiguration also covers both ping delays.
     */
    private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> = arrayOf(delayPingDirectProperty, delayPingUiProperty)

    private fun onUiPingDelayChanged(delay: Duration) {
        // uiThreadDelayProcessor is declared further down; this callback only runs on a value
        // change, which happens after init has assigned it at the start of construction.
        uiThreadDelayProcessor.setDelay(delay)
    }

    val transportSpeedStateProperty: IProperty<String> = run { Property("") }

    val wireConnectionStateProperty: IProperty<String> = run {
        val property = Property(ConnectedState.NotConnected.toString())
        val storage = getWireStorage()
        // The entry is looked up by the current session's client id; when it is missing, the error
        // is logged and the property stays NotConnected with no subscriptions at all, not even the
        // per-connection ones below.
        val wireEntry = storage[ClientSessionsUtil.getCurrentSession(application).clientId]
        if (wireEntry == null) {
            logger.error("")
            return@run property
        }
        wireEntry
            .connectionController
            .connection
            .connectedState
            .adviseSuspend(lifetime, Dispatchers.EDT) {
                property.set(it.toString())
            }
        val allConnectionStorageItems = storage.allConnectionStorageItems
        for (item in allConnectionStorageItems) {
            // Whenever any stored connection becomes connected while the widget is enabled, the
            // current one-sided delay is reapplied to its transport session, so a reconnect keeps
            // the configured delay.
            item.connectionController.connection.connected.advise(lifetime) { connected ->
                if (connected && ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>().isEnabled) {
                    item.connectionController.connection.transportSession
                        ?.transportInfo
                        ?.setDelay(delayPingDirectOneSideProperty.value)
                }
            }
        }
        property
    }


    /**
     * The initial value comes from ConnectionSettings.current and is then replaced by the saved
     * state in applyValuesFromState; valid edits write straight back to the settings.
     */
    private val connectionIdleTimeoutProperty by lazy {
        ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.current.connectionIdleTimeout) { entry ->
            entry.toKotlinDurationOrNull()?.let {
                ConnectionSettings.current.connectionIdleTimeout = it
            }
        }
    }
    private val pingsIntervalProperty by lazy {
        ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.current.pingsInterval) { entry ->
            entry.toKotlinDurationOrNull()?.let {
                ConnectionSettings.current.pingsInterval = it
            }
        }
    }
    private val transportLifetimeTerminationDelayProperty by lazy {
        ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.current.transportLifetimeTerminationDelay) { entry ->
            entry.toKotlinDurationOrNull()?.let {
                ConnectionSettings.current.transportLifetimeTerminationDelay = it
            }
        }
    }

    /**
     * Building this array during construction forces all three lazy properties immediately.
     */
    private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>> = arrayOf(connectionIdleTimeoutProperty, pingsIntervalProperty, transportLifetimeTerminationDelayProperty)

    /**
     * Open so subclasses can expose a different set; resetConfiguration picks up the override
     * through _allConfigProperties.
     */
    open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
        get() = _connectionConfigProperties

    private val _allConfigProperties: Array<ConnectionConfigProperty<*>>
        get() = _pingDelayProperties + connectionConfigProperties

    abstract val componentState: ConnectionConfigurationWidgetState
    /**
     * After each edit, the value and unit are copied into the matching state entry.
     */
    private fun subscribeStateOnPropertiesChange() {
        delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
        delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
        connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
        pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
        transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime, componentState.transportLifetimeTerminationDelay)
    }

    /**
     * Called in init before subscribeStateOnPropertiesChange, so the state subscriptions are
     * attached only after the saved values are loaded.
     */
    private fun applyValuesFromState() {
        delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
        delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
        connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
        pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
        transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
    }

    private val uiThreadDelayProcessor: ConnectionWidgetDelayableUiProcessor

    init {
        // Must come before applyValuesFromState, because loading the UI delay can trigger
        // onUiPingDelayChanged, which uses this processor.
        uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

        applyValuesFromState()
        subscribeStateOnPropertiesChange()

        uiThreadDelayProcessor.launchUiDelaysProcessor()

        enabledProperty.adviseNotNull(lifetime) { enabled ->
            ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>().isEnabled = enabled
        }
        // Each new one-sided delay is pushed to the current session's transport only while the
        // widget is enabled; if there is no session yet, the event is logged and skipped.
        delayPingDirectOneSideProperty.advise(lifetime) { delay ->
            val transportSession = getWireStorage().getTransportSession(ClientSessionsUtil.getCurrentSession(application).clientId)
            if (transportSession == null) {
                logger.info("")
                return@advise
            }
            if (ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>().isEnabled) {
                transportSession.transportInfo.setDelay(delay)
            }
        }
    }

    abstract fun getWireStorage(): ClientWireRegistry


    /**
     * Each message bus state event sets enabledProperty, and the advise in init then stores that
     * value in the service.
     */
    fun subscribeOnProxyState(lifetime: Lifetime) {
        val messageBus = application.messageBus
        messageBus.subscribe(
            lifetime,
            ConnectionConfigurationWidgetInternalListener.TOPIC,
            object : ConnectionConfigurationWidgetInternalListener {
                private val tracePrefix = ""

                override fun onStateChanged(state: Boolean) {
                    if (logger.isTraceEnabled) {
                        logger.trace(tracePrefix + state + "")
                    }
                    enabledProperty.set(state)
                }
            }
        )
    }

    fun startWireStatsUpdater(lifetime: Lifetime) {
        // Runs about every 500 ms until the coroutine is cancelled; the loop starts
        // connectionStatsUpdate on the UI and does not wait for it to finish before sleeping.
        lifetime.launchNonUrgentBackground {
            while (isActive) {
                launchChildOnUi {
                    connectionStatsUpdate()
                }

                delay(500)
            }
        }
    }

    open fun resetConfiguration() {
        for (property in _allConfigProperties) {
            // Only properties that differ from their defaults are reset, covering both ping delays
            // plus whatever connectionConfigProperties currently returns.
            if (!property.isDefault) {
                property.reset()
            }
        }
    }

    // Pings of a second or more are shown in seconds, shorter ones in milliseconds
    private fun delayPresentation(valueMs: Int): String {
        // Values of 1000 or more are divided by 1000.0 and padded to width 5; for example 1500
        // becomes 1.5. Smaller values stay whole, so 250 becomes " 250" at width 4.
        return if (valueMs >= 1000) {
            "".format(valueMs / 1000.0).padStart(5) + ""
        } else {
            valueMs.toString().padStart(4) + ""
        }
    }

    protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
        // The saved value is a number and is written back as text, which the property parses again
        // on use.
        value.set(property.value.toString())
        unit.set(property.unit)
    }

    protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(
        lifetime: Lifetime,
        stateProperty: ConnectionConfigDurationStateProperty
    ) {
        // Text that does not parse as a Long is stored as 0, and the unit is stored as it stands.
        subscribeOnChange(lifetime) { durationEntry ->
            stateProperty.value = durationEntry.value.toLongOrNull() ?: 0L
            stateProperty.unit = durationEntry.unit
        }
    }

    companion object {
        private val logger = Logger.getInstance(Companion::class.java)

        /**
         * Without nanoseconds and microseconds, the five units from milliseconds to days remain on
         * offer.
         */
        val durationUnitValues: List<DurationUnit> =
            DurationUnit.entries.filter {
                it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS
            }
    }
}
