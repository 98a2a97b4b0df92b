/*
 * Runs a local SSH agent endpoint, over a Unix domain socket or a Windows named pipe depending on
 * the OS, and answers each agent request by calling a remote agent connection. start() launches a
 * daemon thread that opens the IPC, signals agentStarted, then accepts clients one at a time. Each
 * client sends length-prefixed frames; each frame is dispatched on its first byte, and the reply
 * is built in memory and sent with its own length prefix. Lifetime termination or close() closes
 * the IPC, which ends the accept loop, and the thread then closes and cleans up the endpoint. Log
 * texts come from a string table decoded per entry and cached.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import kotlin.concurrent.thread
import kotlinx.coroutines.CompletableDeferred
import org.jetbrains.annotations.TestOnly

/**
 * ipcKeyToReuse is used only when the factory reports that no endpoint with that key exists yet;
 * otherwise a fresh key is generated.
 */
class SshAgentForwarder(
  lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?
) {
  companion object {
    // Masks applied to the packed string table while unpacking
    private val packedStringMasks = intArrayOf(96, 115, 33, 15, 118, 123, 79)

    // Per-entry offset chosen by the first character of a packed string
    private val substitutionTable = intArrayOf(
      140, 208, 73, 134, 241, 68, 108, 7, 193, 173, 0, 179, 171, 44, 6, 157,
      222, 81, 129, 252, 143, 216, 46, 1, 253, 93, 65, 94, 159, 117, 107, 172,
      167, 91, 217, 226, 236, 48, 69, 103, 219, 255, 235, 132, 158, 75, 19, 189,
      87, 71, 128, 184, 230, 36, 10, 84, 146, 249, 62, 177, 104, 153, 119, 96,
      124, 214, 79, 147, 247, 13, 35, 20, 152, 237, 240, 47, 202, 204, 26, 16,
      142, 90, 191, 120, 145, 156, 37, 60, 227, 111, 18, 161, 56, 8, 70, 97,
      232, 215, 206, 192, 85, 180, 30, 207, 109, 80, 42, 11, 198, 248, 223, 89,
      201, 4, 38, 195, 118, 53, 43, 34, 17, 59, 187, 209, 243, 213, 141, 28,
      218, 76, 67, 164, 160, 125, 203, 245, 211, 121, 130, 33, 200, 40, 78, 238,
      82, 137, 229, 106, 169, 250, 83, 174, 163, 114, 139, 52, 14, 77, 138, 234,
      99, 127, 122, 150, 165, 24, 210, 50, 27, 39, 12, 162, 31, 205, 183, 136,
      54, 123, 148, 110, 86, 190, 95, 131, 154, 64, 61, 133, 185, 168, 22, 41,
      5, 32, 231, 176, 188, 155, 115, 23, 25, 112, 225, 74, 244, 181, 144, 101,
      246, 242, 212, 149, 170, 66, 186, 135, 182, 92, 72, 175, 63, 9, 88, 55,
      98, 116, 102, 194, 166, 57, 239, 228, 113, 49, 221, 45, 21, 100, 2, 151,
      254, 178, 196, 251, 224, 3, 199, 105, 126, 220, 197, 29, 15, 233, 58, 51
    )

    /**
     * Filled once when the companion initializes; decryptString reads entries by index and returns
     * an empty result for a null entry.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Decoded entries are cached here under the same index as the packed table, so later lookups
     * skip decoding.
     */
    private val decryptedStrings = arrayOfNulls<String>(34)

    private val logger = logger<SshAgentForwarder>()

    /**
     * The factory is picked once per class load; on an OS that is neither Unix nor Windows,
     * error() throws during companion initialization, so the class cannot be used at all.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> error(decryptString(-275109052, 275099198, 1142186184572L.toInt()))
    }

    // Unpacks the length-prefixed string table; each segment has its own first entry length and seed
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(34)
      var count = 0
      // Each segment gives the length of its first entry and the seed used for every char in that
      // segment.
      for ((packed, firstLength, seed) in listOf(Triple("", 8, 80), Triple("", 16, 50))) {
        var entryLength = firstLength
        // Position starts at -1 and is advanced before each read so that the length char preceding
        // an entry is skipped; with firstLength 8 the first entry spans chars 0–7, its follower's
        // length is char 8, and the next entry starts at 9.
        var position = -1
        while (true) {
          if (packed.isEmpty()) break // the encoded data is left out of this copy
          position++
          val chars = packed.substring(position, position + entryLength).toCharArray()
          for (j in chars.indices) {
            // The mask cycles through the seven masks by offset within the entry and restarts with
            // each entry.
            chars[j] = (chars[j].code xor (seed xor packedStringMasks[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += entryLength
          if (position >= packed.length) break
          entryLength = packed[position].code
        }
      }
      return strings
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(id: Int, seed: Int, classKey: Int): String {
      // The index is the low 16 bits of id xor classKey xor a fixed constant, so each call site's
      // id and key pair select one table slot.
      val index = (id xor classKey xor 0x2419) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = (encryptedStrings[index] ?: return "").toCharArray() // entry left out of this copy
      // The low byte of the first char picks an offset that lowers both starting keys.
      val offset = substitutionTable[chars[0].code and 0xff]
      val mixed = seed xor classKey
      // Even and odd positions use separate keys taken from the low and high byte of seed xor
      // classKey, wrapped back into 0..255 after subtracting the offset.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the char just decoded, so
          // each char of a parity depends on the ones before it.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decryptedStrings[index] = decoded
      return decoded
    }
  }

  val lifetime: Lifetime
  val ipcKey: String by lazy {
    ipcKeyToReuse
      ?.takeUnless { ipcFactory.exists(ipcKey=it) }
      ?: ipcFactory.generateKey()
  }

  /**
   * Created on first use, which is normally open() in startForwarding; close() or getSshAgentIpc()
   * before start() also create it.
   */
  private val agentIpc: SshAgentIpc by lazy {
    ipcFactory.create(ipcKey = ipcKey)
  }
  private val forwardingThread: Thread

  /**
   * Completed once open() succeeds, or exceptionally if startForwarding fails first; start()
   * suspends on it.
   */
  private val agentStarted: CompletableDeferred<Unit> = CompletableDeferred<Unit>()

  @TestOnly
  fun getSshAgentIpc() : SshAgentIpc{
    return agentIpc
  }

  private fun startForwarding() {
    val stringKey = 34986224738313L.toInt()
    try {
      agentIpc.open()
      agentStarted.complete(Unit)
      logger.info(decryptString(-578862061, 578859889, stringKey))
      // Clients are served one after another on this thread; the loop stops when the lifetime ends
      // or the IPC is no longer open.
      while (lifetime.isAlive && agentIpc.isOpen()) {
        try {
          // use closes the client streams after each client, whether or not its processing failed.
          agentIpc.accept().use { ipcStreams ->
            logger.info(decryptString(-578862060, 578866705, stringKey))
            try {
              processAcceptedIPC(ipcStreams)
            } catch (e: ClosedChannelException) {
              // Rethrown so the outer handler can break the loop; any other failure ends only this
              // client and the loop accepts the next one.
              throw e
            } catch (t: Throwable) {
              logger.error(decryptString(-578862059, -578870321, stringKey), t)
            }
          }
        } catch (e: ClosedChannelException) {
          logger.info(decryptString(-578862058, 578868577, stringKey) + agentIpc.key +
                      decryptString(-578862057, 578860627, stringKey) + e.message)
          break
        }
      }
    } catch (e: IOException) {
      logger.error(decryptString(-578862053, 578857284, stringKey), e)
      // Makes start() throw; if open() had already succeeded, agentStarted is complete and this
      // call has no effect.
      agentStarted.completeExceptionally(e)
    } catch (t: Throwable) {
      logger.error(decryptString(-578862049, -578874057, stringKey), t)
      agentStarted.completeExceptionally(t)
    } finally {
      // Runs on every exit path; a failing close() is logged and cleanup() is still attempted.
      try {
        agentIpc.close()
      } catch (e: IOException) {
        logger.error(decryptString(-578862052, -578861040, stringKey), e)
      }
      logger.trace(decryptString(-578862051, -578870352, stringKey) + agentIpc.key)
      try {
        agentIpc.cleanup()
      } catch (t: Throwable) {
        logger.warn(decryptString(-578862050, 578859282, stringKey) + t.message)
      }
    }
  }



  init {
    this.lifetime = lifetime

    // Closing the IPC from the termination callback is what the loop's isOpen check and
    // ClosedChannelException handler react to.
    this.lifetime.onTermination {
      logger.runCatching {
        close()
      }.getOrLogException(logger)
    }

    // Created unstarted so start() controls when it runs; as a daemon it does not keep the JVM
    // alive.
    forwardingThread = thread(start = false, isDaemon = true,
                              name = decryptString(-70933998, 70920268, 36318172513801L.toInt())) {
      try {
        startForwarding()
      } catch (t: Throwable) {
        logger.error(decryptString(-1842166621, 1842151614, 30045749043365L.toInt()), t)
      }
    }
  }

  private fun processAcceptedIPC(ipcStreams: SshAgentIpc.Streams) {
    val stringKey = 68889222085988L.toInt()
    DataInputStream(ipcStreams.inputStream).use { requestStream: DataInputStream ->
      DataOutputStream(ipcStreams.outputStream).use { dataResultStream: DataOutputStream ->
        try {
          while (true) {
            // readInt reads 4 big-endian bytes; a client closing between frames raises
            // EOFException, which ends the loop normally.
            val inLength = requestStream.readInt()
            if (logger.isTraceEnabled) logger.trace(decryptString(-2053351059, 2053359855, stringKey) + inLength)

            // Each frame gets its own stream so parsing cannot read into the next frame; a header
            // of 00 00 00 05 yields a 5-byte sub-stream.
            DataInputStream(requestStream.readNBytes(inLength).inputStream()).use { incomingMessageStream ->
              processIncomingMessage(incomingMessageStream, dataResultStream)
            }
          }
        } catch (e: EOFException) {
          logger.info(decryptString(-2053351060, -2053347249, stringKey))
        } catch (e: ClosedChannelException) {
          logger.info(decryptString(-2053351057, 2053361818, stringKey))
          // Rethrown so startForwarding stops accepting rather than only dropping this client.
          throw e
        } catch (t: Throwable) {
          logger.error(decryptString(-2053351058, -2053365247, stringKey), t)
        }
      }
    }
  }

  private fun processIncomingMessage(
    incomingMessageStream: DataInputStream,
    dataOutputStream: DataOutputStream,
  ) {
    val stringKey = 122112905870395L.toInt()
    val messageType = incomingMessageStream.readByte()
    // The reply is buffered so its total length can be written before it.
    val resultStream = ByteArrayOutputStream()
    val resultStreamData = DataOutputStream(resultStream)
    when (messageType) {
      SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value -> {
        logger.trace { decryptString(-1604298698, 1604288833, stringKey) }
        val extensionName = incomingMessageStream.readUTF()
        logger.trace { decryptString(-1604298697, 1604291127, stringKey) + extensionName }
        // Every extension request is answered with a failure byte after its name is read.
        resultStreamData.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
      }

      SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value -> {
        logger.trace { decryptString(-1604298700, -1604306003, stringKey) }
        val identities = try {
          sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(agentIpc.requesterProcessInfo))
        } catch (t: Throwable) {
          logger.warn(decryptString(-1604298699, 1604315584, stringKey), t)
          // A failed lookup is answered as an identities reply with a count of 0, not as a
          // failure.
          emptyList<SshKeyIdentity>()
        }
        logger.trace { decryptString(-1604298694, -1604301372, stringKey) }
        resultStreamData.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
        // Layout is type byte, key count, then each key as a length-prefixed blob and a
        // length-prefixed comment; one key with a 51-byte blob and a 10-byte comment gives
        // 1+4+4+51+4+10 = 74 bytes.
        resultStreamData.writeInt(identities.size) // amount of keys expected
        identities.forEach { (keyBlob, keyComment) ->
          resultStreamData.writeInt(keyBlob.size)
          resultStreamData.write(keyBlob)
          resultStreamData.writeInt(keyComment.size)
          resultStreamData.write(keyComment)
        }
      }

      SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value -> {
        logger.trace { decryptString(-1604298693, 1604295105, stringKey) }
        // The sign body is a length-prefixed key blob, length-prefixed data and 32 flag bits.
        val keyBlobLength = incomingMessageStream.readInt()
        val keyBlob = incomingMessageStream.readNBytes(keyBlobLength)
        val dataToSignLength = incomingMessageStream.readInt()
        val dataToSign = incomingMessageStream.readNBytes(dataToSignLength)
        val flags = incomingMessageStream.readInt().toUInt()
        val arg = SignRequestArg(keyBlob, dataToSign, flags, agentIpc.requesterProcessInfo)
        // An exception here is not caught in this method; it ends the client in processAcceptedIPC
        // without any reply for this frame.
        val result = sshRemoteAgentProxy.sign(arg)
        logger.trace { decryptString(-1604298696, -1604310376, stringKey) }
        // A result of any other type leaves the buffer empty, so a length of 0 is sent.
        if (result is SuccessSignRequestResult) {
          logger.trace { decryptString(-1604298695, -1604294638, stringKey) }
          resultStreamData.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
          resultStreamData.writeInt(result.signature.size)
          resultStreamData.write(result.signature)
        }
        else if (result is FailureSignRequestResult) {
          logger.trace { decryptString(-1604298690, 1604313200, stringKey) }
          resultStreamData.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
        }
      }

      else -> {
        // Unknown types are logged and answered with a zero-length reply.
        logger.trace { decryptString(-1604298689, -1604315238, stringKey) + messageType }
      }
    }
    val resultBuffer = resultStream.toByteArray()
    // Outer framing matches the request side: a 4-byte length, then the body.
    dataOutputStream.writeInt(resultBuffer.size) // send whole output size in bytes
    dataOutputStream.write(resultBuffer)
  }

  suspend fun start() {
    // A second start() while the thread runs fails here; Thread.start() also rejects a thread that
    // has already finished.
    require(!forwardingThread.isAlive) { decryptString(322484194, 322483132, 135596734976997L.toInt()) }
    forwardingThread.start()

    agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    // Returns after the thread ends or the timeout passes, without reporting which happened.
    forwardingThread.join(timeoutMs)
  }

  val isAlive: Boolean
    get() = forwardingThread.isAlive

  @Throws(IOException::class)
  fun close() {
    // Only the IPC is closed; the forwarding thread notices and finishes its own cleanup.
    agentIpc.close()
  }
}
