/*
 * Tracks one guest's session in a project and reports when it connects and disconnects, both to a
 * notifier taken from the join link data and to the lifecycle usage collector. startSession must
 * run first. It captures the session id, the connection, its info and the notifier, then starts a
 * background coroutine that logs the connect and sends the connected notice. reportGuestState
 * later reads those captured fields, works out the elapsed time and a transport label, and
 * launches the disconnect notice and log. A session key kept in the companion is shared by every
 * instance and decides whether identity details go into the notices.
 */
package com.intellij.cwm.guest.session

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.lifecycle.guest.GuestLobbyProvider
import com.intellij.cwm.lifecycle.guest.auth.AuthSession
import com.intellij.cwm.lifecycle.guest.auth.NotifyingJoinLinkData
import com.intellij.cwm.lifecycle.notifications.GuestNotifier
import com.intellij.cwm.lifecycle.notifications.MonikerUtil
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.protocol.Connection
import com.intellij.platform.split.connection.protocol.ConnectionState
import com.intellij.platform.split.connection.protocol.RemoteConnectionState
import com.intellij.platform.split.connection.protocol.client.Authentication
import com.intellij.platform.split.connection.protocol.client.AuthenticatedConnection
import com.intellij.platform.split.connection.protocol.transport.info.ConnectionInfo
import com.jetbrains.codeWithMe.identity.UserIdentity
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connection.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.InvocationTargetException

/**
 * One instance serves one guest's ClientProjectSession. All background work is launched in the
 * given scope.
 */
class GuestSessionService(
  private val clientSession: ClientProjectSession, private val scope: CoroutineScope,
) : LifetimedService() {
  companion object {
    /**
     * One value shared by every instance. Handlers read it when they run, not when startSession is
     * called.
     */
    private var sessionKey: String? = null

    // shift applied by the string decoder, chosen by the first char of the encoded string
    private val charShifts = intArrayOf(
      17, 30, 41, 90, 31, 156, 135, 150, 101, 103,
      36, 202, 56, 34, 220, 82, 66, 236, 249, 224,
      63, 173, 71, 64, 199, 12, 172, 98, 6, 124,
      19, 96, 196, 3, 45, 7, 125, 120, 240, 109,
      178, 1, 206, 219, 233, 225, 205, 145, 204, 70,
      83, 209, 118, 130, 244, 243, 197, 49, 191, 165,
      194, 20, 29, 139, 91, 2, 88, 86, 179, 112,
      65, 215, 32, 227, 28, 159, 235, 46, 140, 155,
      158, 171, 132, 24, 212, 250, 23, 99, 43, 200,
      229, 47, 160, 247, 35, 195, 16, 62, 174, 69,
      111, 119, 51, 217, 52, 126, 55, 105, 97, 75,
      61, 106, 4, 74, 94, 10, 151, 221, 146, 108,
      81, 9, 133, 253, 162, 213, 169, 152, 127, 154,
      252, 11, 207, 50, 8, 181, 248, 223, 33, 129,
      136, 198, 100, 38, 84, 25, 230, 107, 177, 37,
      190, 175, 54, 141, 5, 176, 14, 87, 234, 241,
      238, 128, 188, 184, 254, 231, 113, 192, 138, 76,
      137, 153, 77, 222, 134, 242, 164, 0, 73, 163,
      131, 185, 115, 67, 193, 85, 22, 149, 170, 40,
      208, 57, 72, 53, 26, 13, 168, 59, 60, 80,
      42, 110, 237, 232, 239, 122, 211, 228, 123, 121,
      167, 166, 255, 210, 104, 68, 147, 102, 79, 189,
      187, 246, 18, 161, 142, 214, 180, 58, 114, 201,
      48, 203, 117, 93, 216, 157, 226, 21, 143, 245,
      39, 144, 95, 92, 89, 27, 78, 116, 182, 148,
      183, 44, 15, 186, 218, 251,
    )

    /**
     * Built once, when the companion is first initialized. decodeString reads entries from it by
     * slot.
     */
    private val stringTable: Array<String?> = decodeStringTable()
    /**
     * Holds one result per slot, with the same 17 slots as stringTable, so each entry is worked
     * out only once.
     */
    private val stringCache = arrayOfNulls<String>(17)

    private val log = Logger.getInstance(GuestSessionService::class.java)

    fun setSessionKey(key: String) {
      sessionKey = key
    }

    fun getSessionKey(): String? {
      return sessionKey
    }

    /**
     * The transport type's toString result is what the notifier receives.
     */
    private fun transportTypeName(type: TransportType): String = type.toString()

    // splits the two packed blobs into length-prefixed chunks and unmasks each chunk
    private fun decodeStringTable(): Array<String?> {
      val charKeys = intArrayOf(69, 80, 21, 74, 52, 112, 100)
      val table = arrayOfNulls<String>(17)
      var count = 0
      var blob = ""
      var length = blob.length
      // The first chunk's length is fixed here. Each later length is read from the character that
      // follows the previous chunk.
      var chunkLength = 14
      var seed = 26
      var index = -1
      var secondBlob = false
      while (true) {
        index++
        if (blob.isEmpty()) break // the encoded data is left out of this copy
        val chars = blob.substring(index, index + chunkLength).toCharArray()
        var k = 0
        do {
          // Each character is XORed with the seed XORed with one of seven rotating keys, so
          // position k uses charKeys[k % 7].
          chars[k] = (chars[k].code xor (seed xor charKeys[k % 7])).toChar()
          k++
        }
        while (k < chars.size)
        table[count++] = String(chars).intern()
        index += chunkLength
        if (index < length) {
          chunkLength = blob[index].code
          continue
        }
        if (secondBlob) {
          break
        }
        // Once the first blob is used up, the loop moves to a second blob with seed 63 and a first
        // chunk length of 'G'.code. A second end-of-blob then stops the loop.
        blob = ""
        length = blob.length
        chunkLength = 'G'.code
        index = -1
        seed = 63
        secondBlob = true
      }
      return table
    }

    // decodes and caches one entry of the string table
    private fun decodeString(slotKey: Int, charKey: Int, seed: Int): String {
      // Only the low 16 bits are kept, so the slot is always between 0 and 65535 before the range
      // check below.
      val slot = (slotKey xor seed xor 0xffff89fa.toInt()) and 0xffff
      if (slot >= stringTable.size || stringTable[slot] == null) return "" // entry left out of this copy
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        // charShifts has 256 entries, and the index is masked to one byte, so the lookup is always
        // in range.
        val shift = charShifts[chars[0].code and 0xff]
        val mixed = charKey xor seed
        // The low byte of charKey xor seed, less the shift, is wrapped back into 0..255. For
        // example, a byte of 10 with a shift of 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key uses the second byte of the same value, wrapped in the same way.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each have their own key. After each character, its key is rotated
        // right by 3 within a byte and XORed with the decoded character. For example, key 0x01
        // rotates to 0x20. Each output therefore depends on the earlier ones at the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The cache is keyed by slot only. A later call for the same slot with a different charKey
        // still returns this first result.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }

  /**
   * Set by startSession. reportGuestState dereferences it with !!, so calling that first throws.
   */
  private var connection: Connection? = null
  private var connectionInfo: ConnectionInfo? = null

  /**
   * Copied from BackendJoinLinkManager at start. A null value makes reportGuestState log an error
   * and skip disconnect reporting.
   */
  private var sessionId: String? = null
  /**
   * Stays null when the join link data cannot create a notifier. Both send methods then return
   * without notifying.
   */
  private var clientNotifier: GuestNotifier? = null

  fun getConnectionInfo(): ConnectionInfo? {
    return connectionInfo
  }

  fun setConnectionInfo(info: ConnectionInfo?) {
    connectionInfo = info
  }

  /**
   * Evaluated when the instance is constructed, not when startSession runs. An
   * InvocationTargetException is unwrapped so that the underlying exception is what surfaces.
   */
  private var connectedAtMillis: Long = try {
    ReflectionHelper.resolveMethod(-4349151586000163000L, 137881958400621L)
      .invoke(null, *ReflectionHelper.invocationArguments()) as Long
  }
  catch (e: InvocationTargetException) {
    throw e.targetException
  }

  fun startSession() {
    val sessionKey = getSessionKey()
    val lobby = GuestLobbyProvider.getInstance(clientSession.project).getLobby()
    // The lobby must be a ConnectionManager, or this cast throws before any field is set.
    val clientEntry = (lobby as ConnectionManager).getClientRegistry().getClient(clientSession.clientId)

    sessionId = BackendJoinLinkManager.getInstance(clientSession.project).currentSessionId
    this.connection = clientEntry.getSession().getConnection()

    connectionInfo = connection?.getConnectionInfo()

    val joinLinkData = BackendJoinLinkManager.getInstance(clientSession.project).joinLinkData
    // The notifier is created only when the join link data is a NotifyingJoinLinkData that
    // supplies a factory.
    clientNotifier = (joinLinkData as? NotifyingJoinLinkData)?.getNotifierFactory()?.createNotifier()
    if (clientNotifier == null) {
      // A missing notifier is reported only outside source runs and integration tests.
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        log.error(decodeString(-1863440862, 1863439365, 77749361422298L.toInt()))
      }
    }

    // Runs on the IO dispatcher, so startSession returns without waiting. The usage log comes
    // first, then the connected notice. Both depend on connectionInfo, which was set above.
    scope.launch(Dispatchers.IO) {
      logGuestConnected()
      handleConnect(lobby)
    }

    // The empty string is non-null. Handlers that read the key after this point leave out the
    // moniker and user subject.
    if (AuthSession.getSessionKey() == null) {
      setSessionKey("")
    }
  }

  fun reportGuestState() {
    val lobby = GuestLobbyProvider.getInstance(clientSession.project).getLobby()
    // This is the captured connection object, not its ConnectionInfo, despite the local name.
    val connectionInfo = connection!!
    val connectionState = connectionInfo.getState().value as ConnectionState
    val sessionKey = getSessionKey()
    // The label chosen here is passed to handleDisconnect as the disconnect reason.
    val clientTransportType = if (connectionState is RemoteConnectionState) {
      decodeString(-188372296, -188379080, 34016329343809L.toInt())
    } else {
      decodeString(-188372289, 188370659, 34016329343809L.toInt())
    }
    // The same kind of reflective call as connectedAtMillis, minus that value. The result is
    // passed on as the connection duration in milliseconds.
    val guestTime = try {
      ReflectionHelper.resolveMethod(2488474346440281700L, 34016329343809L)
        .invoke(null, *ReflectionHelper.invocationArguments()) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    } - connectedAtMillis
    // Read before the launch, so the count reflects the moment of the report, not when the
    // coroutine runs.
    val guestsNumAtDisconnect = clientSession.project.service<GuestCountService>().getGuestCount()
    val activeGuests: RdUserModel = FollowMeManager.getInstance(clientSession.project).getUser(clientSession.clientId)

    if (sessionId == null) {
      log.error(decodeString(-188372290, 188376722, 34016329343809L.toInt()))
      return
    }

    // A local copy is captured so the coroutine uses the value checked above.
    val sessionId = sessionId!!

    scope.launchChildBackground {
      // Runs before logGuestDisconnected, one after the other in the same child coroutine.
      handleDisconnect(lobby as ConnectionManager, guestTime, clientTransportType)
      logGuestDisconnected(guestTime, guestsNumAtDisconnect, activeGuests, sessionId)
    }
  }

  private suspend fun handleConnect(connectionManager: ConnectionManager) {
    val sessionKey = getSessionKey()
    try {
      // Reads the connection again from the registry rather than from the fields set by
      // startSession.
      val clientEntry = connectionManager.getClientRegistry().getClient(clientSession.clientId)
      val clientConnection = clientEntry.getSession().getConnection()
      val connection = clientConnection.getConnectionInfo()
      if (connection == null) {
        log.error(decodeString(-1727412158, -1727410892, 38201166545329L.toInt()))
        return
      }

      // Authentication is available only when the connection is an AuthenticatedConnection.
      // Otherwise identity is null.
      val bConnectionInfo = (clientConnection as? AuthenticatedConnection)?.getAuthentication() as Authentication?
      val identity = bConnectionInfo?.getIdentity() as? UserIdentity
      // The moniker and subject are sent only when no session key is set and an identity exists.
      // Otherwise both are null.
      val connectedClientMoniker = if (sessionKey == null && identity != null) MonikerUtil.clientMoniker(identity) else null
      val connectedUserSubject = if (sessionKey == null && identity != null) identity.getUserSubject() else null
      val serverInfo = connectionManager.getClientInfo(connection)
      sendConnectedWithRetry(
        connection.getTransportType(),
        serverInfo.getAnonymizedInstallId(),
        connectedClientMoniker,
        connectedUserSubject
      )
    }
    catch (e: Throwable) {
      // Any failure, including one passed through by the retry, is logged as a warning and not
      // rethrown.
      log.warn(decodeString(-1727412159, -1727401182, 38201166545329L.toInt()) + e.message, e)
    }
  }

  private suspend fun handleDisconnect(
    connectionManager: ConnectionManager, clientConnectionDurationInMillis: Long,
    disconnectReason: String,
  ) {
    val sessionKey = getSessionKey()
    try {
      // Uses the fields captured by startSession, not the registry as handleConnect does.
      val connectionInfo = connectionInfo
      if (connectionInfo == null) {
        log.error(decodeString(80492871, 80505313, 111647594361019L.toInt()))
        return
      }

      val connection = this.connection as? AuthenticatedConnection
      val bConnectionInfo = connection?.getAuthentication() as Authentication?
      val identity = bConnectionInfo?.getIdentity() as? UserIdentity
      val disconnectedClientMoniker = if (sessionKey == null && identity != null) MonikerUtil.clientMoniker(identity) else null
      val disconnectedUserSubject = if (sessionKey == null && identity != null) identity.getUserSubject() else null
      val serverInfo = connectionManager.getClientInfo(connectionInfo)
      sendDisconnectedWithRetry(
        connectionInfo.getTransportType(),
        serverInfo.getAnonymizedInstallId(), clientConnectionDurationInMillis,
        disconnectedClientMoniker, disconnectReason, disconnectedUserSubject
      )
    }
    catch (e: Throwable) {
      log.warn(decodeString(80492870, -80493679, 111647594361019L.toInt()) + e.message, e)
    }
  }

  private fun logGuestConnected() {
    try {
      // Counts the project's guest sessions at the moment of the call.
      val guestNumber = ClientSessionsManager.getProjectSessions(clientSession.project, ClientKind.GUEST).size
      val permissionModel = CwmSharedPermissionManager.getInstance(clientSession.project).getClientPermissionModel(clientSession)

      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
        BackendJoinLinkManager.getInstance(clientSession.project).currentSessionId!!,
        clientSession.clientId,
        guestNumber,
        permissionModel.toStatisticsData(),
        connectionInfo!!.getTransportType(),
        AppMode.isRemoteDevHost(),
      )
    }
    catch (t: Throwable) {
      log.warn(decodeString(-231803816, -231802255, 10664635628974L.toInt()) + t.message, t)
    }
  }

  private fun logGuestDisconnected(
    clientConnectionDurationInMillis: Long,
    guestsNumAtDisconnect: Int,
    activeGuest: RdUserModel,
    sessionId: String,
  ) {
    try {
      // Integer division truncates, so 119999 ms becomes 119 s and then 1 minute.
      val clientConnectionDurationInMinutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
        sessionId,
        ClientId(activeGuest.userId.clientIdValue),
        guestsNumAtDisconnect,
        clientConnectionDurationInMinutes
      )
    }
    catch (t: Throwable) {
      log.warn(decodeString(971068310, -971065238, 12351354886753L.toInt()) + t.message, t)
    }
  }

  private suspend fun sendConnectedWithRetry(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    // Without a notifier, this returns without notifying. The error is logged only outside source
    // runs and integration tests.
    if (clientNotifier == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        log.error(decodeString(1953064507, 1953048312, 73390448111567L.toInt()))
      }
      return
    }

    //notify about guest connecting
    withExponentialRetry(2.0, 3) {
      // The !! is needed because the field is a var and cannot be smart-cast. It was checked
      // non-null above.
      clientNotifier!!.notifyConnected(transportTypeName(transportType), clientAnonymizedInstallId, connectedClientMoniker,
                                       connectedUserSubject)
    }
  }

  private suspend fun sendDisconnectedWithRetry(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    clientConnectionDurationInMillis: Long,
    disconnectedClientMoniker: String?,
    disconnectReason: String,
    disconnectedUserSubject: String?,
  ) {
    if (clientNotifier == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        log.error(decodeString(1958702197, 1958689808, 32729987081600L.toInt()))
      }
      return
    }

    //notify about guest disconnecting
    withExponentialRetry(2.0, 3) {
      // The argument order differs from this method's parameters: duration and reason come before
      // the install id.
      clientNotifier!!.notifyDisconnected(transportTypeName(transportType), clientConnectionDurationInMillis, disconnectReason,
                                          clientAnonymizedInstallId, disconnectedClientMoniker, disconnectedUserSubject)
    }
  }
}
