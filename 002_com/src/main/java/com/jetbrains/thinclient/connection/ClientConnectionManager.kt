/*
 * Opens a frontend connection to a remote host and turns it into a client session. connect runs
 * ConnectionStarter.connect, negotiateTransport, createWire and createClientSession in that order
 * inside one tracing span, each feeding its result to the next: connection info, a transport, a
 * wire whose state has left f, then a Protocol with app and default-project sessions wrapped in
 * ClientSession2. The state flow links the instance and its companion: the connection lifetime,
 * made only when the wire reaches Y, sets TERMINATED when it ends, and start waits for that value
 * before closing the client.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.h.E
import com.intellij.platform.split.connection.h.G
import com.intellij.platform.split.connection.h.L
import com.intellij.platform.split.connection.h.Y
import com.intellij.platform.split.connection.h.f
import com.intellij.platform.split.connection.h.r
import com.intellij.platform.split.connection.h.w
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.asFlow
import com.jetbrains.rd.util.reactive.view
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.connection.certificates.WireCertificateReader
import com.jetbrains.thinclient.connection.exceptions.ConnectionLaunchFailedException
import com.jetbrains.thinclient.connection.exceptions.ConnectionRejectedException
import com.jetbrains.thinclient.connection.services.ConnectionServices
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import io.opentelemetry.api.trace.StatusCode
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Built only through the companion's create, since the constructor is private; the wire, protocol,
 * registry entries and sessions it makes are all bound to lifetime.
 */
class ClientConnectionManager private constructor(
  private val lifetime: Lifetime,
  private val progressWindow: ConnectionProgressWindow,
  private val pinHandler: SecureWirePinHandler
) {
  private val clientId: ClientId = ThinClientId.getInstance()
  /**
   * Decrypted prefix followed by the client id value; passed as the id to negotiateTransport and
   * to the wire, and used in log lines.
   */
  private val clientIdLabel: String = decrypt(551804700 - 29328, -551804700 + 48270, 3040285067268L.toInt()) + clientId.value
  /**
   * Another decrypted prefix put in front of clientIdLabel, used only to begin the wire status log
   * lines in createWire.
   */
  private val clientIdSuffix: String = "${decrypt(551804700 - 29327, -551804700 + 51302, 3040285067268L.toInt())}$clientIdLabel"

  /**
   * Starts as NOT_TERMINATED; restart sets RESTARTING and onTerminated sets TERMINATED, while
   * start waits only for TERMINATED, so RESTARTING alone does not end start.
   */
  private val state = MutableStateFlow(ConnectionState.NOT_TERMINATED)

  /**
   * Only logs and sets the state; no code in this class collects the RESTARTING value.
   */
  fun restart() {
    logger.info(decrypt(1354477380 - 63021, -1354346310 - 56607, 26361154854301L.toInt()))
    state.value = ConnectionState.RESTARTING
  }

  /**
   * Nests a new lifetime in the manager's lifetime and ties its end to onTerminated; called once
   * per wire that reaches Y, so ending that lifetime, or the outer one, moves state to TERMINATED.
   */
  private fun createConnectionLifetime(): LifetimeDefinition {
    val connectionLifetime = lifetime.createNested()
    connectionLifetime.onTerminationOrNow {
      onTerminated(this)
    }

    return connectionLifetime
  }

  /**
   * Runs the whole connection pipeline inside one RDCT span so each stage can add an event; the
   * span is current for the block, so spans started inside it, such as the one in
   * createClientSession, become its children.
   */
  private suspend fun connect(initialConnectionSettings: ConnectionSettings): ClientSession2 {
    val stringKey = 137707897304201L.toInt()
    val connectionSpan = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decrypt(1639161420 - 52810, 1639030350 + 62431, stringKey))
      .startSpan()

    try {
      return connectionSpan.makeCurrent().use {
        val connectionLifetime = lifetime
        // The !! turns a null result into a NullPointerException, which the generic catch below
        // records as a span error.
        val connectionInfo = ConnectionStarter.connect(connectionLifetime, initialConnectionSettings, progressWindow)!!
        connectionSpan.addEvent(decrypt(1639161420 - 52805, -1639161420 + 56956, stringKey))

        val transportInfo = negotiateTransport(
          lifetime,
          connectionLifetime,
          clientIdLabel,
          connectionInfo
        )
        connectionSpan.addEvent(decrypt(1639161420 - 52806, -1639161420 + 61615, stringKey))

        val wire = createWire(initialConnectionSettings.uri, connectionInfo, transportInfo)
        connectionSpan.addEvent(decrypt(1639161420 - 52803, 1639161420 - 57065, stringKey))
        // Registered as soon as the wire exists, before the session is built, under the manager's
        // lifetime.
        WireStatsRegistryService.getInstance().registerWire(lifetime, wire)

        val clientSession = createClientSession(wire, connectionInfo)

        clientSession
      }
    } catch (e: CancellationException) {
      // Cancellation is passed on untouched so a cancelled connect does not mark the span as
      // failed; every other Throwable sets ERROR, and finally ends the span on every path.
      throw e
    } catch (e: Throwable) {
      connectionSpan.setStatus(StatusCode.ERROR)
      throw e
    } finally {
      connectionSpan.end()
    }
  }

  /**
   * Obtains a transport for connectionInfo and checks it against the connection registry for
   * clientId; on u the transport is returned, on i or null it calls transportInfo.H().n() first
   * and then throws ConnectionLaunchFailedException.
   */
  private suspend fun negotiateTransport(
    connectionLifetime: Lifetime,
    transportLifetime: Lifetime,
    id: String,
    connectionInfo: com.intellij.platform.split.connection.H.r
  ): com.intellij.platform.split.connection.h.h.a.b {
    val stringKey = 1534411198792L.toInt()
    // The negotiator lives on transportLifetime, while the negotiation call itself is given
    // connectionLifetime.
    val negotiator = com.intellij.platform.split.connection.h.h.a.x(transportLifetime)
    negotiator.H(connectionInfo.H())
    val transportInfo = negotiator.H(connectionLifetime)
    logger.info(decrypt(-1107934710 + 62400, -1107803640 - 53263, stringKey) + transportInfo.name)

    val negotiationResult = com.intellij.platform.split.connection.h.H.O.H(
      clientId,
      ConnectionRegistryProvider.getInstance().getRegistry(),
      transportInfo
    )

    // Used as an expression with no else branch, this when must cover every possible result; the
    // branches are u, i and a null result.
    return when (negotiationResult) {
      is com.intellij.platform.split.connection.h.H.u -> {
        logger.info(transportInfo.name + decrypt(-1107934710 + 62401, 1107803640 + 52828, stringKey))
        transportInfo
      }
      is com.intellij.platform.split.connection.h.H.i -> {
        transportInfo.H().n()
        // The message places id between two decrypted parts, so the failing client shows in the
        // text.
        throw ConnectionLaunchFailedException(
          decrypt(-1107934710 + 62402, 1107803640 + 55252, stringKey) + id +
          decrypt(-1107934710 + 62403, 1107934710 - 55667, stringKey)
        )
      }
      null -> {
        transportInfo.H().n()
        throw ConnectionLaunchFailedException(transportInfo.name + decrypt(-1107934710 + 62404, 1107803640 + 53079, stringKey))
      }
    }
  }

  /**
   * Builds the wire, waits until its state leaves f, and maps the state it settles on to a return
   * value or an exception; only the Y branch creates the connection lifetime and registers the
   * wire in the connection registry.
   */
  private suspend fun createWire(
    initialUrl: URI,
    connectionInfo: com.intellij.platform.split.connection.H.r,
    transportInfo: com.intellij.platform.split.connection.h.h.a.b
  ): L {
    val stringKey = 49692696360253L.toInt()
    logger.info(decrypt(75234180 + 22049, 75234180 + 23880, stringKey) + clientIdLabel)

    val connectionDetails = connectionInfo.settings
    // Falls back to the initial URI's text when the settings give no value through H()?.H().
    val passwordUrl: String = connectionDetails.H()?.H() ?: initialUrl.toString()

    // The pin callback drops its first two arguments and hands only the public key bytes to the
    // manager's pinHandler; passwords go to a ThinClientPasswordAuthHandler bound to passwordUrl.
    val wire = com.intellij.platform.split.connection.h.H.F(
      lifetime,
      RdDispatcher(lifetime),
      clientIdLabel,
      clientId,
      transportInfo,
      false,
      pinHandler = { _, _, publicKeyBinary: ByteArray ->
        pinHandler.handlePin(publicKeyBinary)
      },
      passwordHandler = ThinClientPasswordAuthHandler(passwordUrl),
      initialConnectionSettings = connectionDetails.H()
    )

    // Advise on connection state changed
    wire.state.adviseWithPrev(lifetime) { maybeOldState, maybeNewState ->
      logStateChange(maybeOldState, maybeNewState)
    }

    logger.info(decrypt(75234180 + 22051, 75234180 + 25823, stringKey))
    // Suspends until the wire reports a state other than f; that first such state decides the rest
    // of this method, even if the wire changes state again later.
    val result = wire.state.asFlow().filter { it != f }.first()
    logger.info(clientIdSuffix + decrypt(75234180 + 22050, -75234180 - 15619, stringKey) + result)

    // Bound before the result is checked, so on a Mac the wake-up hook keeps following later wire
    // states whatever the first one was.
    bindWireView(wire)

    // Analytics
    logConnectionResult(result, connectionDetails.h(), clientId)

    return when (result) {
      is Y -> {
        logger.info(clientIdSuffix + decrypt(75234180 + 22045, 75234180 + 13156, stringKey))
        // The WireEntry wraps the wire with a fresh lifetime from createConnectionLifetime; when
        // that lifetime ends, state becomes TERMINATED.
        val stateHandle = com.intellij.platform.split.connection.wire.WireEntry(
          com.intellij.platform.split.connection.h.H.x(wire, createConnectionLifetime())
        )
        // From here on each wire state change updates the registry entry, as onStateChanged
        // decides.
        wire.state.advise(lifetime) { onStateChanged(stateHandle, it) }
        ConnectionRegistryProvider.getInstance().getRegistry().putEntry(clientId, stateHandle)
        wire
      }
      is w -> throw ConnectionLaunchFailedException(decrypt(75234180 + 22044, 75234180 + 1402, stringKey))
      is G -> throw ConnectionRejectedException(result.H())
      is E -> throw result.H()
      // Cannot be reached, because the filter above drops f; error would throw
      // IllegalStateException if it were.
      f -> error(decrypt(75234180 + 22047, -75234180 - 17486, stringKey))
    }
  }

  /**
   * Only on macOS: view gives each state value its own nested lifetime, and bindWakeUp acts when
   * that value is Y.
   */
  private fun bindWireView(wire: com.intellij.platform.split.connection.h.H.F) {
    if (SystemInfoRt.isMac) {
      wire.state.view(lifetime) { lifetime, stateEvent ->
        bindWakeUp(lifetime, stateEvent)
      }
    }
  }

  /**
   * Turns the connected wire into a Protocol plus app and default-project sessions in a fixed
   * order: serializers, connection data on the Application, session registration, listeners,
   * service preload, protocol initializers, the session-initialized event, and only then
   * wire.connect().
   */
  private fun createClientSession(wire: L, connectionInfo: com.intellij.platform.split.connection.H.r): ClientSession2 {
    val stringKey = 75576025739674L.toInt()
    val clientSessionCreation = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decrypt(-1781241300 + 43737, 1781241300 - 58838, stringKey))
      .startSpan()

    try {
      return clientSessionCreation.makeCurrent().use {
        val protocol = Protocol(
          name = decrypt(-1781241300 + 43740, 1781110230 + 60837, stringKey),
          serializers = Serializers(IdeRootMarshallersProvider),
          identity = Identities(IdKind.Client),
          scheduler = wire.scheduler,
          wire = wire,
          lifetime = lifetime,
        )

        // Serializers from every registrar are added right after the Protocol is made, before any
        // session or initializer uses it.
        RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe {
          registerSerializers(protocol, it)
        }

        // Yields the per-connection context and the certificate, both kept in the ClientSession2
        // returned below.
        val (perConnectionContext, certificate) = WireCertificateReader.read(wire)

        // The value of perConnectionContext.H(1) decides read-only mode; when true the settings
        // are replaced by a copy made with H(readOnly = true), and that copy is what the
        // application data and the session receive.
        val readOnly = perConnectionContext.H(1)
        val updatedConnectionInfo = if (readOnly) {
          connectionInfo.settings.H(readOnly = true)
        } else {
          connectionInfo.settings
        }

        // Connection info, context and frontend type are put on the Application before any session
        // is created, so they are present when the components registered below start.
        val application = ApplicationManager.getApplication()
        application.putUserData(ThinClientDataKeys.connectionInfoKey, updatedConnectionInfo)
        application.putUserData(ThinClientDataKeys.connectionContextKey, perConnectionContext.a())
        application.putUserData(FrontendApplicationInfo.getFrontendTypeDataKey(), FrontendType.RemoteDev(readOnly))

        // Both session registrations share this disposable, which is disposed when lifetime ends.
        val componentsLifetime = lifetime.createNestedDisposable()

        val appSession = createAppSession(
          ThinClientId.fakeProtocolId,
          application as ApplicationImpl,
          protocol
        )

        // Components are registered before the session is handed to ClientSessionsManager.
        appSession.registerComponents()
        application.service<ClientSessionsManager>().registerSession(componentsLifetime, appSession)
        clientSessionCreation.addEvent(decrypt(-1781241300 + 43746, -1781241300 + 46690, stringKey))

        // The default project session comes from appSession and is registered with that project's
        // own ClientSessionsManager after ProjectModelRoots is set up for the protocol.
        val defaultProjectSession = appSession.createDefaultProjectSession()
        ProjectModelRoots.register(defaultProjectSession.project, protocol)
        defaultProjectSession.project.service<ClientSessionsManager>().registerSession(componentsLifetime, defaultProjectSession)
        clientSessionCreation.addEvent(decrypt(-1781241300 + 43747, 1781241300 - 46842, stringKey))

        val protocolExtListeners = ThinClientProtocolExtListenerManager(
          protocol.lifetime,
          appSession,
          protocol,
          decrypt(-1781241300 + 43744, 1781241300 - 52006, stringKey)
        )
        // Preloading runs in lifetime's coroutine scope, so it is cancelled when the manager's
        // lifetime ends.
        appSession.preloadServices(lifetime.coroutineScope)

        clientSessionCreation.addEvent(decrypt(-1781241300 + 43745, 1781110230 + 65494, stringKey))
        FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe {
          initializeProtocol(protocol, it)
        }

        // Notify of initialized session
        application.messageBus
          .syncPublisher(ClientSessionListener.TOPIC)
          .appSessionInitialized(lifetime, appSession)

        clientSessionCreation.addEvent(decrypt(-1781241300 + 43782, 1781241300 - 61805, stringKey))
        // The wire is connected only after serializers, sessions, listeners and initializers are
        // all in place.
        wire.connect()

        clientSessionCreation.addEvent(decrypt(-1781241300 + 43783, -1781241300 + 61395, stringKey))
        // Given the protocol's diagnostics model and the wire's connected property, and bound to
        // lifetime.
        val pingTracker = ProtocolPingTracker(
          lifetime,
          protocol.codeWithMeDiagnosticsModel,
          wire.connected,
        )

        ClientSession2(
          lifetime,
          protocol,
          protocolExtListeners,
          updatedConnectionInfo,
          certificate,
          perConnectionContext,
          wire,
          pingTracker
        )
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      clientSessionCreation.setStatus(StatusCode.ERROR)
      throw e
    } finally {
      clientSessionCreation.end()
    }
  }

  /**
   * Returns without logging unless a.h.H().H() is true; Y counts as a successful initial
   * connection, E and w as failed ones, and G and f send nothing.
   */
  private fun logConnectionResult(
    state: r,
    isUnattended: Boolean,
    id: ClientId
  ) {
    if (!com.intellij.platform.split.connection.H.a.h.H().H()) return
    when (state) {
      is Y -> {
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, id)
      }
      is E, is w -> {
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, id)
      }
      else -> { }
    }
  }

  /**
   * Holds the factory and entry point, the string table that decrypt reads, and the callbacks the
   * instance hands to lifetimes and wire state.
   */
  companion object ConnectionBootstrap {
    // Position masks applied while unpacking the string table
    private val CHUNK_MASKS = intArrayOf(127, 26, 52, 101, 30, 41, 112)

    // Substitution table for the first character of each packed string
    private val DECRYPT_TABLE = intArrayOf(
      67, 116, 229, 82, 175, 61, 163, 84, 52, 161, 233, 153, 40, 212, 0, 159,
      188, 237, 200, 171, 234, 178, 83, 227, 180, 240, 210, 193, 145, 89, 172, 150,
      139, 158, 201, 11, 25, 4, 58, 38, 55, 251, 183, 68, 215, 15, 238, 133,
      31, 17, 62, 209, 246, 250, 207, 118, 69, 124, 3, 107, 181, 177, 160, 130,
      149, 54, 255, 114, 24, 56, 146, 6, 76, 235, 245, 19, 1, 110, 218, 99,
      165, 12, 41, 231, 100, 71, 203, 102, 164, 141, 106, 28, 74, 224, 205, 244,
      199, 77, 111, 9, 122, 65, 72, 23, 97, 75, 33, 228, 47, 49, 50, 108,
      243, 221, 152, 194, 156, 92, 87, 187, 184, 131, 32, 125, 208, 249, 253, 190,
      121, 236, 109, 198, 174, 211, 169, 157, 136, 197, 132, 93, 39, 143, 168, 112,
      195, 186, 103, 179, 213, 98, 21, 241, 81, 166, 192, 204, 96, 14, 123, 202,
      60, 254, 10, 220, 247, 226, 214, 86, 119, 13, 36, 185, 134, 142, 126, 113,
      46, 167, 45, 191, 59, 63, 182, 90, 151, 105, 35, 137, 43, 148, 27, 44,
      128, 147, 217, 252, 79, 135, 232, 189, 230, 53, 239, 144, 242, 162, 85, 91,
      120, 95, 73, 94, 115, 22, 196, 225, 154, 219, 223, 222, 51, 138, 30, 78,
      70, 16, 127, 206, 80, 20, 29, 140, 18, 216, 26, 7, 155, 37, 66, 57,
      64, 88, 101, 42, 104, 8, 117, 173, 34, 176, 129, 248, 48, 2, 5, 170
    )

    /**
     * Filled once by decodeStringTable when the companion is initialized; slots with no chunk stay
     * null.
     */
    private val encodedStrings: Array<String?> = decodeStringTable()
    /**
     * decrypt stores each result here and returns the cached string on later calls for the same
     * index.
     */
    private val internedStrings = arrayOfNulls<String>(49)

    private val logger: Logger = Logger.getInstance(ConnectionBootstrap::class.java)

    // Unpacks the length-prefixed string chunks of both blobs
    private fun decodeStringTable(): Array<String?> {
      // Holds at most 49 entries across both blobs; count keeps rising from one blob to the next,
      // so a 50th chunk would throw ArrayIndexOutOfBoundsException.
      val table = arrayOfNulls<String>(49)
      val blobs = arrayOf("", "")
      val blobKeys = intArrayOf(74, 59)
      val firstChunkLengths = intArrayOf(5, 2)
      var count = 0
      for (part in blobs.indices) {
        val blob = blobs[part]
        // Each blob's first chunk length comes from firstChunkLengths; every later length is the
        // code of the char right after the previous chunk, e.g. a char with code 12 means the next
        // 12 chars form one entry.
        var chunkLength = firstChunkLengths[part]
        var position = 0
        while (true) {
          if (blob.isEmpty()) break // the encoded data is left out of this copy
          val chars = blob.substring(position, position + chunkLength).toCharArray()
          var index = 0
          do {
            // Each char is XORed with the blob key mixed with one of seven masks chosen by its
            // place in the chunk, so chars 0 and 7 share a mask.
            chars[index] = (chars[index].code xor (blobKeys[part] xor CHUNK_MASKS[index % 7])).toChar()
            index++
          } while (index < chars.size)
          table[count++] = String(chars).intern()
          position += chunkLength
          // Stops when the chunk ends at or past the blob's end; a length prefix must be followed
          // by its full chunk, or substring throws.
          if (position >= blob.length) break
          chunkLength = blob[position].code
          position++
        }
      }
      return table
    }

    // Decrypts and caches one entry of the string table
    private fun decrypt(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of selector, key and 0xffffe488 XORed together form the index, so 0
      // to 65535 can come out; getOrNull below turns any index of 49 or more into an empty result.
      val index = (selector xor key xor 0xffffe488.toInt()) and 0xffff
      if (encodedStrings.getOrNull(index) == null) return "" // entry left out of this copy
      // A cached string is returned without redoing the work, so seed only matters on the first
      // call for an index.
      internedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The first char's low byte picks a shift from DECRYPT_TABLE, which is subtracted from both
      // starting keys.
      val shift = DECRYPT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even key starts from the low byte of seed XOR key and the odd key from the next byte;
      // a negative difference wraps by adding 256, e.g. a low byte of 10 with a shift of 30 gives
      // -20, then 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Each key is rotated right by 3 within a byte and XORed with the char just decoded, so
          // every char depends on the earlier chars of the same parity; e.g. 236 rotates to 157.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The result is interned and cached under the same index used for the lookup.
      val result = String(chars).intern()
      internedStrings[index] = result
      return result
    }

    /** A manager for the connections of [lifetime], with its own progress window and pin handler. */
    internal fun create(lifetime: Lifetime) = ClientConnectionManager(lifetime, ConnectionProgressWindow(), SecureWirePinHandler())

    /** Connects [manager] to the link of [client], whose session is the current one, and reconnects as the client's link
     * says, while its lifetime lasts; once the connection has ended for good, the client's project is closed. */
    internal suspend fun start(client: ClientSession, manager: ClientConnectionManager) {
      // If connect throws, the exception leaves start before currentSession is set or any
      // reconnect work begins.
      client.session = manager.connect(client.settings).also { ConnectionServices.currentSession = it }
      // Clears the shared currentSession once the manager's lifetime ends.
      manager.lifetime.onTermination { ConnectionServices.currentSession = null }
      // The reconnect loop runs in the lifetime's coroutine scope, so it is cancelled with the
      // lifetime, and it reads client.session as set just above.
      manager.lifetime.coroutineScope.launch { ReconnectController.run(client.session!!, client.settingsFlow) }
      // Suspends until state becomes TERMINATED; RESTARTING or any other value leaves the wait in
      // place.
      manager.state.first { it == ConnectionState.TERMINATED }
      client.close()
    }

    private fun runSafely(runnable: Runnable) {
      runnable.run()
    }

    /**
     * Builds a Runnable from MacUtil.wakeUpNeo with a decrypted text; bindWakeUp holds it until
     * the Y state's lifetime ends.
     */
    private fun createWakeUpRunnable(): Runnable =
      MacUtil.wakeUpNeo(decrypt(-1973652060 - 5536, 1973652060 + 21222, 99752589100199L.toInt()))

    /**
     * Reached through createConnectionLifetime when a connection lifetime ends; the TERMINATED
     * value releases the wait in start.
     */
    private fun onTerminated(manager: ClientConnectionManager) {
      logger.warn(decrypt(435938820 - 27880, 435938820 - 52069, 103843283377590L.toInt()))
      manager.state.value = ConnectionState.TERMINATED
    }

    /**
     * previous is null when the wire had no earlier state, and that null is printed as it is.
     */
    private fun logStateChange(maybe: Maybe<r>, current: r) {
      val stringKey = 31064435216955L.toInt()
      val previous = maybe.asNullable
      logger.info(
        decrypt(1063239840 - 2565, -1063239840 - 9416, stringKey) + previous +
        decrypt(1063239840 - 2566, -1063239840 - 8118, stringKey) + current
      )
    }

    /**
     * Y disposes the registry entry for this wire; every other state only refreshes its timestamp.
     */
    private fun onStateChanged(stateHandle: com.intellij.platform.split.connection.wire.WireEntry, current: r) {
      if (current == Y) {
        ConnectionRegistryProvider.getInstance().getRegistry().disposeEntry(stateHandle)
      } else {
        ConnectionRegistryProvider.getInstance().getRegistry().refreshTimestamp(stateHandle)
      }
    }

    private fun bindWakeUp(lifetime: Lifetime, current: r) {
      // bracketIfAliveEx builds the wake-up Runnable while this Y state's lifetime is alive and
      // runs it through runSafely when that lifetime ends, which happens when the state moves away
      // from Y or the manager's lifetime ends.
      if (current is Y) lifetime.bracketIfAliveEx({ createWakeUpRunnable() }, { runSafely(it) })
    }

    /**
     * Called once per FrontendProtocolInitializer extension from createClientSession, after
     * sessions and listeners exist.
     */
    private fun initializeProtocol(protocol: Protocol, initializer: FrontendProtocolInitializer) {
      initializer.initialize(protocol)
    }

    /**
     * Called once per RdStartUpSerializerRegistrar extension, adding its serializers to the
     * protocol's own Serializers.
     */
    private fun registerSerializers(protocol: Protocol, registrar: RdStartUpSerializerRegistrar) {
      registrar.register(protocol.serializers)
    }
  }
}
