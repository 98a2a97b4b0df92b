/*
 * Finds the address under which a datagram socket is seen from outside by sending STUN binding
 * requests to a list of servers and reading the mapped address from their replies.
 * getStunnedAddress starts one background sender per server through maintainStunServerConnection,
 * which first registers a reply handler via addStunPacketsHandler and then pings repeatedly; the
 * first server to answer wins, and a timeout bounds the wait. Every sender and handler hangs off a
 * nested lifetime that getStunnedAddress terminates on return, which stops the sender threads. Log
 * texts come from decodeString, which decodes entries of a shared table on first use and caches
 * them.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import org.ice4j.StunException
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack

object StunConnector {
  // Strings are stored encrypted and decoded lazily on first use
  private val encryptedStrings: Array<String?> = unpackEncryptedStrings()
  /**
   * Cache of decoded texts, one slot per table index; the 38 slots match the size used by
   * unpackEncryptedStrings, so any index below 38 is valid in both arrays.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(38)
  /**
   * Holds 256 entries, so the low byte of any char picks a valid entry; decodeString uses the
   * first char of an entry to choose its shift.
   */
  private val decodeShifts = intArrayOf(
    113, 155, 227, 72, 183, 146, 88, 221, 56, 51,
    80, 26, 108, 82, 67, 60, 50, 20, 14, 234,
    132, 42, 169, 70, 131, 224, 158, 64, 84, 145,
    130, 201, 110, 229, 212, 143, 141, 160, 23, 238,
    76, 210, 29, 237, 45, 21, 205, 139, 233, 211,
    97, 39, 7, 214, 78, 153, 255, 116, 167, 120,
    69, 213, 174, 102, 203, 27, 44, 90, 154, 118,
    248, 43, 181, 150, 251, 71, 89, 133, 123, 25,
    162, 58, 94, 35, 241, 177, 85, 95, 3, 163,
    148, 34, 226, 13, 207, 98, 138, 250, 109, 188,
    81, 197, 193, 19, 65, 247, 199, 91, 159, 66,
    46, 149, 156, 223, 215, 115, 190, 157, 83, 37,
    119, 165, 107, 55, 9, 245, 104, 0, 173, 194,
    117, 171, 12, 137, 136, 79, 180, 186, 161, 228,
    111, 127, 18, 200, 103, 8, 244, 11, 17, 93,
    189, 99, 152, 121, 243, 230, 196, 134, 74, 32,
    49, 112, 147, 122, 253, 61, 106, 30, 53, 144,
    48, 209, 249, 5, 73, 92, 216, 242, 68, 217,
    236, 62, 252, 40, 38, 15, 135, 168, 75, 129,
    114, 31, 235, 225, 191, 126, 178, 172, 142, 41,
    36, 4, 2, 54, 151, 77, 28, 222, 22, 128,
    124, 10, 231, 6, 198, 16, 184, 179, 206, 57,
    63, 33, 246, 24, 187, 100, 164, 140, 220, 204,
    232, 254, 86, 219, 105, 52, 170, 175, 87, 125,
    47, 1, 239, 101, 202, 240, 96, 192, 195, 182,
    176, 208, 59, 218, 166, 185
  )

  private val logger: Logger = Logger.getInstance(javaClass)
  /**
   * One shared instance, used here only to encode the binding request built in
   * maintainStunServerConnection.
   */
  private val stunStack: StunStack = StunStack()

  suspend fun getStunnedAddress(
    lifetime: Lifetime,
    servers: List<StunTurnUrl>,
    socket: IDatagramSocketWrapper,
    timeout: Duration = Duration.ofSeconds(4)
  ): InetSocketAddress? {
    // The Long is cut to its low 32 bits; the result is passed to decodeString as the classKey for
    // every lookup in this method.
    val stringKey = 21834256455727L.toInt()
    val addressFromStunServers = CompletableFuture<InetSocketAddress?>()
    val startStunTimeMs = System.currentTimeMillis()

    // Child of the caller's lifetime, so the per-server senders end either when this method
    // returns or when the caller's lifetime ends first.
    val unhookAllDefinition = lifetime.createNested()

    try {
      val unhookAll = unhookAllDefinition.lifetime
      val stunFutures = mutableListOf<CompletableFuture<InetSocketAddress>>()
      for (stunServer in servers) {
        if (logger.isDebugEnabled) logger.debug(decodeString(-1357229850 - 42953, -1357229850 - 37643, stringKey) + stunServer)
        val stunServerFuture = maintainStunServerConnection(unhookAll, socket, stunServer)
        // Each server's future is wrapped so that a failure is logged and skipped, while a success
        // is forwarded to the shared result; the wrapped futures keep the failure, which the allOf
        // step below relies on.
        stunFutures.add(stunServerFuture.whenComplete { stunnedAddress, throwable ->
          val responseKey = 130587500754493L.toInt()
          if (logger.isTraceEnabled) logger.trace(decodeString(-979879320 - 13144, 979879320 - 13022, responseKey) + stunnedAddress)
          if (throwable != null) {
            logger.error(decodeString(-979879320 - 13141, -979879320 + 7569, responseKey) + stunServer, throwable)
            return@whenComplete
          }

          val stunTime = System.currentTimeMillis()
          logger.info(decodeString(-979879320 - 13142, -979879320 - 7434, responseKey) + stunnedAddress +
                      decodeString(-979879320 - 13139, -979879320 - 9223, responseKey) + stunServer +
                      decodeString(-979879320 - 13140, 979879320 - 17384, responseKey) + (stunTime - startStunTimeMs) +
                      decodeString(-979879320 - 13137, 979879320 + 8610, responseKey))
          // complete() has no effect once the future is done, so only the first server to answer
          // decides the result and later answers are ignored.
          addressFromStunServers.complete(stunnedAddress)
        })
      }
      // Only when every wrapped future has finished and at least one failed does this publish
      // null, and even then an address that is already set stays. With an empty server list allOf
      // finishes at once without failure, so the method waits the full timeout and returns null.
      CompletableFuture.allOf(*stunFutures.toTypedArray()).whenComplete { _, failure ->
        if (failure != null) {
          addressFromStunServers.complete(null)
        }
      }

      var stunnedAddress: InetSocketAddress? = null
      try {
        // With the default 4 s timeout and 1 s ping delay, each server gets about four binding
        // requests (at 0, 1, 2 and 3 s) before the wait gives up.
        stunnedAddress = withTimeout(timeout) {
          addressFromStunServers.await()
        }
      }
      catch (e: TimeoutCancellationException) {
        // A timeout leaves stunnedAddress null, so the log line below is written as well.
        logger.info(decodeString(-1357229850 - 42954, -1357229850 - 33177, stringKey) + Formats.formatDuration(timeout))
      }
      if (stunnedAddress == null) {
        logger.info(decodeString(-1357229850 - 42963, -1357229850 - 33042, stringKey) + servers)
      }

      return stunnedAddress
    }
    finally {
      // Terminating here ends the sender loops and the packet handlers registered under this
      // lifetime, and joins each sender thread, whether an address was found or not.
      unhookAllDefinition.terminate()
    }
  }

  /**
   * Parse specific STUN packets from all incoming packets from [socketWrapper] and dispatch them
   */
  private fun addStunPacketsHandler(
    lifetime: Lifetime,
    socketWrapper: IDatagramSocketWrapper,
    stunTurnUrl: StunTurnUrl,
    handler: (InetSocketAddress) -> Unit,
  ) {
    var printedSuccessResponse = false
    // Resolves the host name on every call; a host that cannot be resolved throws here, before any
    // handler is registered.
    val stunServerAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
    // Only packets whose source is the resolved server address reach this block; the handler stays
    // registered until the given lifetime ends.
    socketWrapper.adviseOnSpecificAddressPackets(lifetime, stunServerAddress) stunServerPacket@{ buf ->
      val packetKey = 69664364199152L.toInt()
      val stunPacketMessage = try {
        Message.decode(buf, 0, buf.size)
      }
      catch (e: StunException) {
        // A packet that does not decode as STUN is logged and dropped, and later packets are still
        // handled.
        logger.warn(decodeString(-5373870 + 19858, 5373870 - 5763, packetKey), e)
        return@stunServerPacket
      }

      val mappedAddressAttribute = stunPacketMessage.getAttribute(Attribute.MAPPED_ADDRESS)
      val transportAddress = (mappedAddressAttribute as? MappedAddressAttribute)?.address
                             ?: run {
                               // fall back to the TURN attribute collector when the packet has no usable MAPPED_ADDRESS
                               TurnAttributeCollector.getMappedAddress(stunPacketMessage)
                             }
      // Copies host and port into a plain InetSocketAddress so the handler receives a standard
      // socket address type.
      val stunnedAddress = InetSocketAddress(transportAddress.address, transportAddress.port)

      // the first successful response is logged at info level, later ones only at trace level
      if (printedSuccessResponse) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-5373870 + 19859, -5373870 + 11118, packetKey) + stunTurnUrl.protocol.name +
                       decodeString(-5373870 + 19860, -5373870 + 7428, packetKey) + stunnedAddress)
        }
      }
      else {
        logger.info(decodeString(-5373870 + 19861, 5373870 - 5630, packetKey) + stunTurnUrl.protocol.name +
                    decodeString(-5373870 + 19854, 5373870 - 5661, packetKey) + stunnedAddress)
      }
      // The flag lives in this method's closure, so each server's handler tracks its own first
      // response.
      printedSuccessResponse = true

      // Runs for every decoded reply, not only the first; maintainStunServerConnection passes a
      // handler that completes a future, so repeated calls do no harm there.
      handler(stunnedAddress)
    }
  }

  /**
   * Maintains a connection with a STUN server in the background.
   * The background connection will be run periodically at interval [pingDelay].
   *
   * Note: the background connection operation will automatically terminate when the [lifetime] is no longer alive.
   */
  fun maintainStunServerConnection(
    lifetime: Lifetime,
    socket: IDatagramSocketWrapper,
    stunTurnUrl: StunTurnUrl,
    pingDelay: Duration = Duration.ofSeconds(1)
  ): CompletableFuture<InetSocketAddress> {
    val stringKey = 77079734476515L.toInt()
    val reflexiveAddressAfterStunServer = CompletableFuture<InetSocketAddress>()

    // The thread name includes the local socket address so threads for different sockets can be
    // told apart in logs and thread dumps.
    val threadName = decodeString(-2043643440 + 62979, 2043643440 - 41534, stringKey) + socket.localAddress

    // A daemon thread does not keep the JVM alive if the lifetime is never terminated.
    val stunConnectionAgentThread = thread(isDaemon = true, name = threadName) {
      val threadKey = 87781877149059L.toInt()
      try {
        logger.info(decodeString(1335603300 - 54186, -1335603300 + 53957, threadKey) + stunTurnUrl)
        val serverTransportAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)

        // If the lifetime ended before the thread got here, no handler is registered, no request
        // is sent, and the returned future never completes.
        if (lifetime.isNotAlive) {
          logger.debug(threadName + decodeString(1335603300 - 54187, 1335603300 - 54485, threadKey))
          return@thread
        }

        // Registered before the first send so that a reply to the first request cannot arrive
        // unhandled.
        addStunPacketsHandler(lifetime, socket, stunTurnUrl) { mappedAddress ->
          reflexiveAddressAfterStunServer.complete(mappedAddress)
        }

        // The request is built and encoded once, with a CHANGE-REQUEST attribute, and the same
        // bytes are resent on each loop pass.
        val bindingRequest = TurnRequestCreator.create(decodeString(1335603300 - 54188, -1335603300 + 64951, threadKey)) {
          val message = MessageFactory.createBindingRequest()
          message.putAttribute(AttributeFactory.createChangeRequestAttribute() as Attribute?)
          message
        }.encode(stunStack)

        // The loop keeps sending after an address has been found; it stops only when the lifetime
        // ends or the thread is interrupted.
        while (lifetime.isAlive && !Thread.interrupted()) {
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(1335603300 - 54205, -1335603300 + 55029, threadKey) + stunTurnUrl.protocol.name +
                         decodeString(1335603300 - 54206, 1335603300 - 60194, threadKey) + socket.localAddress +
                         decodeString(1335603300 - 54207, 1335603300 - 60580, threadKey) + serverTransportAddress)
          }

          try {
            // send to `serverTransportAddress` and do not wait until the response
            socket.send(bindingRequest, serverTransportAddress)
          }
          catch (t: Throwable) {
            // A failed send is logged and the loop continues on the next interval, so a short
            // network error does not end the pinging.
            logger.debug(
              decodeString(1335603300 - 54208, 1335603300 - 48911, threadKey) + stunTurnUrl.protocol.name +
              decodeString(1335603300 - 54209, -1335472230 - 62589, threadKey) + socket.localAddress +
              decodeString(1335603300 - 54210, -1335472230 - 55667, threadKey) + serverTransportAddress +
              decodeString(1335603300 - 54211, -1335472230 - 54344, threadKey) + t.message, t
            )
          }

          // Sleeping is where an interrupt during shutdown usually lands, ending up in the
          // InterruptedException handler below.
          Thread.sleep(pingDelay.toMillis())
        }
      }
      catch (e: InterruptedException) {
        if (logger.isTraceEnabled) {
          logger.trace(threadName + decodeString(1335603300 - 54212, 1335603300 - 64981, threadKey))
        }
      }
      catch (t: Throwable) {
        // Any other error, such as an unresolvable host, ends the thread and leaves the returned
        // future incomplete.
        logger.error(threadName + decodeString(1335603300 - 54197, 1335603300 - 56348, threadKey) + t.message, t)
      }
    }
    lifetime.onTermination {
      // Ties the thread's lifetime to the caller's: ending the lifetime makes the loop exit and
      // this call joins the thread.
      ThreadUtil.gracefullyJoinThread(stunConnectionAgentThread)
    }

    return reflexiveAddressAfterStunServer
  }

  private fun unpackEncryptedStrings(): Array<String?> {
    // Both chunk sources write into one array; the second call starts at the count the first
    // returned, so their entries follow each other without gaps.
    val strings = arrayOfNulls<String>(38)
    val count = unpackChunks("", 8, 99, strings, 0)
    unpackChunks("", 9, 37, strings, count)
    return strings
  }

  // Each chunk after the first is preceded by a char holding its length
  private fun unpackChunks(packed: String, firstChunkLength: Int, key: Int, into: Array<String?>, start: Int): Int {
    // The seven masks repeat by char position, so char 7 uses the same mask as char 0, each
    // combined with the caller's key before the XOR.
    val masks = intArrayOf(30, 20, 107, 70, 27, 95, 67)
    var count = start
    var chunkLength = firstChunkLength
    var position = -1
    while (true) {
      position++
      if (packed.isEmpty()) return count // the encoded data is left out of this copy
      // Chunk layout: for a first chunk of length 8, chars 0 to 7 are the chunk, char 8 holds the
      // next length, and the next chunk starts at 9 after the increment at the top of the loop.
      val chars = packed.substring(position, position + chunkLength).toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (key xor masks[j % 7])).toChar()
      }
      into[count++] = String(chars).intern()
      position += chunkLength
      if (position >= packed.length) return count
      // The char right after a chunk holds the next chunk's length as its code value.
      chunkLength = packed[position].code
    }
  }

  private fun decodeString(indexSeed: Int, keySeed: Int, classKey: Int): String {
    // The table index is derived from the seed and class key, then kept to 16 bits; getOrNull
    // below turns an out-of-range result into an empty string instead of an exception.
    val index = (indexSeed xor classKey xor 0x3134) and 0xffff
    if (encryptedStrings.getOrNull(index) == null) return "" // entry left out of this copy
    if (decodedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = decodeShifts[chars[0].code and 0xff]
      val key = keySeed xor classKey
      // Subtracting the shift is done modulo 256: with a low key byte of 10 and a shift of 20, the
      // result is -10 and becomes 246.
      var evenKey = (key and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((key and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the just-decoded char, so each char's
          // key depends on all earlier chars at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and cached, so later calls with the same index return the same string without
      // decoding again.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
