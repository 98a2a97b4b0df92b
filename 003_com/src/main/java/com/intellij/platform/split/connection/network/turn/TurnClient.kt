/*
 * Runs the client side of a TURN exchange with one server. Each request gets a fresh transaction
 * id and a future in pendingRequests, is sent over the socket, and is completed by onServerPacket
 * when a STUN answer with that id comes back from the server. allocate must run first, because its
 * 401 answer creates the credential session that every later authenticated request needs. Success
 * answers go to per-request handler objects, and the internal methods below hold the allocation,
 * permission and channel state.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.data.ChannelInfo
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.ice4j.StunException
import org.ice4j.TransportAddress
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.security.LongTermCredential
import org.ice4j.security.LongTermCredentialSession
import org.ice4j.stack.StunStack

/**
 * A TURN client (RFC 5766) over [socket] to [server]: allocates a relayed address with the long-term
 * credentials [username]/[password], creates permissions, binds channels and refreshes them.
 * Every failure answer of the server ends in [TurnError].
 */
class TurnClient(
  val lifetime: Lifetime,
  val socket: TurnDatagramSocketWrapper,
  private val server: InetSocketAddress,
  private val username: String,
  private val password: String,
  private val requestTimeoutMs: Long = 5000,
) {
  private val stunStack = StunStack()
  /**
   * Futures of requests still waiting for an answer, keyed by transaction id. ByteBuffer compares
   * by content, so a buffer wrapped around the answer's id finds the request's entry.
   */
  private val pendingRequests = ConcurrentHashMap<ByteBuffer, CompletableFuture<Message>>()
  private val permissions = ConcurrentHashMap<TransportAddress, Long>()
  /**
   * Set only when the first allocate is answered 401; until then every authenticated request fails
   * with TurnError.
   */
  @Volatile private var session: LongTermCredentialSession? = null
  /**
   * Replaced on each successful allocation and cleared when a refresh grants zero seconds.
   */
  @Volatile private var allocation: TurnAllocation? = null

  val isKeepAliveThreadRunning: AtomicBoolean = AtomicBoolean(false)

  init {
    // Only packets from the server's address reach onServerPacket, and only while lifetime lives.
    socket.adviseOnSpecificAddressPackets(lifetime, server) { data -> onServerPacket(data) }
  }

  private fun onServerPacket(data: ByteArray) {
    // STUN messages start with two zero bits. A first byte such as 0x40 gives 0x40 and 0xC0 =
    // 0x40, so that packet is left to the channel data path.
    if (data.isEmpty() || data[0].toInt() and 0xC0 != 0) return // channel data, not a STUN message
    val message = try {
      Message.decode(data, 0, data.size)
    }
    catch (e: StunException) {
      // The dropped packet's request then times out in send.
      logger.warn("undecodable packet from $server", e)
      return
    }
    // An answer whose id has no entry, for example after a timeout removed it, is ignored.
    pendingRequests.remove(ByteBuffer.wrap(message.transactionID))?.complete(message)
  }

  fun getActiveAllocationOrNull(): TurnAllocation? = allocation

  /** Allocates a relayed address: the first request is answered 401 with realm and nonce, the second carries them. */
  suspend fun allocate(): TurnAllocation {
    // Sent without credentials, so the answer is either a success or the 401 carrying realm and
    // nonce.
    val first = send("allocate") { MessageFactory.createAllocateRequest(UDP, false) }
    if (TurnAttributeCollector.getErrorCode(first) == UNAUTHORIZED) {
      val realm = TurnAttributeCollector.getRealm(first) ?: throw TurnError("allocate: 401 without realm")
      val credentials = LongTermCredentialSession(LongTermCredential(username, password), realm)
      credentials.nonce = TurnAttributeCollector.getNonce(first)
      stunStack.credentialsManager.registerAuthority(credentials)
      // Stored before sendAuthenticated, which refuses to send without it.
      session = credentials
      // Only the answer is used here, and a failure answer throws in checked.
      AllocateWithAuthTurnRequest(this).invoke(checked("allocate", sendAuthenticated("allocate") {
        MessageFactory.createAllocateRequest(UDP, false)
      }.first))
    }
    else {
      // The server allocated without asking for credentials; session stays null, so later
      // permission, channel and refresh requests throw.
      AllocateTurnRequest(this).invoke(checked("allocate", first))
    }
    // If the handler activated no allocation, the call fails rather than returning null.
    return allocation ?: throw TurnError("allocate: no allocation")
  }

  suspend fun createPermission(peerAddress: TransportAddress) {
    val (response, _) = sendAuthenticated("create permission") { MessageFactory.createCreatePermissionRequest(peerAddress, it) }
    CreatePermissionRequest(this, peerAddress).invoke(checked("create permission", response))
  }

  suspend fun channelBind(channelNumber: Char, peerAddress: TransportAddress) {
    val (response, withNonce) = sendAuthenticated("channel bind") { MessageFactory.createChannelBindRequest(channelNumber, peerAddress, it) }
    checked("channel bind", response)
    // The handler is chosen by whether a stale-nonce retry happened: a 438 followed by success
    // selects ChannelBindWithNonceRequest.
    if (withNonce) ChannelBindWithNonceRequest(this, channelNumber, peerAddress).invoke(response)
    else ChannelBindRequest(this, channelNumber, peerAddress).invoke(response)
  }

  suspend fun refreshAllocation(lifetimeSeconds: Int = DEFAULT_LIFETIME) {
    val (response, withNonce) = sendAuthenticated("refresh") { MessageFactory.createRefreshRequest(lifetimeSeconds) }
    checked("refresh", response)
    if (withNonce) RefreshWithNonceRequest(this)(response) else RefreshAllocationRequest(this)(response)
  }

  /** Keeps the allocation and the channel bindings alive, checking every [refreshDelay] ms, while [lifetime] lives. */
  fun launchKeepAlive(scope: CoroutineScope, refreshDelay: Long): Job = scope.launch { keepAliveLoop(lifetime, refreshDelay) }

  internal fun activateAllocationFromSuccessResponse(message: Message) {
    // The old allocation's lifetime is ended before the new one takes over.
    allocation?.lifetime?.terminate()
    // Nested in the client's lifetime, so ending the client ends the allocation. A response
    // without XOR-RELAYED-ADDRESS throws IllegalArgumentException.
    allocation = TurnAllocation(TurnAttributeCollector.getRelayedAddress(message), lifetime.createNested()).also {
      // A response without LIFETIME gives 0, which makes isRefreshRequired true at once.
      it.update(TurnAttributeCollector.getLifetime(message))
    }
  }

  internal fun updateAllocationLifetime(seconds: Int) {
    val current = allocation ?: return
    if (seconds > 0) {
      current.update(seconds)
    }
    else {
      // Zero or negative seconds mean the allocation is gone, so allocate must run again.
      current.lifetime.terminate()
      allocation = null
    }
  }

  internal fun updatePeerPermissions(peerAddress: TransportAddress) {
    permissions[peerAddress] = System.currentTimeMillis()
  }

  /**
   * Checks only that a permission was ever recorded, not its age.
   */
  fun hasPermission(peerAddress: TransportAddress): Boolean = permissions.containsKey(peerAddress)

  /**
   * An existing entry for channelNumber is returned unchanged, even if peerAddress differs.
   */
  internal fun getOrPutChannelInfo(channelNumber: Char, peerAddress: InetSocketAddress): ChannelInfo =
    socket.peersByChannel.getOrPut(channelNumber) { ChannelInfo(channelNumber, peerAddress) }

  private fun checked(name: String, response: Message): Message {
    if (Message.isSuccessResponseType(response.messageType)) return response
    // A 403 with reason Forbidden gives "create permission failed: 403 Forbidden"; a non-success
    // without ERROR-CODE reads "0 null".
    throw TurnError("$name failed: ${TurnAttributeCollector.getErrorCode(response)} ${TurnAttributeCollector.getErrorReason(response)}")
  }

  /** Sends with the credentials; a 438 (stale nonce) answer is retried once with the new nonce (`second` is then true). */
  private suspend fun sendAuthenticated(name: String, create: (ByteArray) -> Message): Pair<Message, Boolean> {
    val credentials = session ?: throw TurnError("$name: no allocation")
    // Credentials are added inside the factory, so each attempt carries the session's current
    // nonce.
    val response = send(name) { create(it).also { request -> credentials.addAttributes(request as Request) } }
    // Any answer other than 438, success or failure, goes back for the caller to check.
    if (TurnAttributeCollector.getErrorCode(response) != STALE_NONCE) return response to false
    credentials.nonce = TurnAttributeCollector.getNonce(response)
    // Retried once only: a second 438 is returned as is and fails in the caller's check.
    return send(name) { create(it).also { request -> credentials.addAttributes(request as Request) } } to true
  }

  private suspend fun send(name: String, create: (ByteArray) -> Message): Message {
    // Every call, a retry included, gets a new transaction id.
    val request = TurnRequestCreator.create(name, create)
    val key = ByteBuffer.wrap(request.transactionID)
    val future = CompletableFuture<Message>()
    // Registered before sending, so an answer that arrives at once still finds its future.
    pendingRequests[key] = future
    try {
      socket.send(request.encode(stunStack), server)
      return withTimeout(requestTimeoutMs) { SendRequestResponse(future)() }
    }
    catch (e: TimeoutCancellationException) {
      // Other failures, such as socket errors, pass through unchanged.
      throw TurnError("$name: no answer from $server", TimeoutException(e.message))
    }
    finally {
      // Removes the entry on success, timeout and error alike.
      pendingRequests.remove(key)
    }
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)
    /**
     * IP protocol number of UDP, requested as the relay transport.
     */
    private const val UDP: Byte = 17
    private const val UNAUTHORIZED = 401
    private const val STALE_NONCE = 438
    private const val DEFAULT_LIFETIME = 600
  }
}

/** A relayed address granted by the TURN server, alive as long as [lifetime]. */
class TurnAllocation(val relayedAddress: TransportAddress, val lifetime: LifetimeDefinition) {
  @Volatile private var grantedAt = 0L
  @Volatile private var grantedSeconds = 0

  /**
   * Granting 600 seconds makes a refresh due 300,000 ms after this call.
   */
  internal fun update(seconds: Int) {
    grantedAt = System.currentTimeMillis()
    grantedSeconds = seconds
  }

  /** An allocation is refreshed once half of its granted lifetime has passed. */
  val isRefreshRequired: Boolean get() = System.currentTimeMillis() - grantedAt >= grantedSeconds * 500L
}
