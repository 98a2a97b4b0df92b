/*
 * Buffers outgoing writes in a queue and sends them to the wrapped channel from a dedicated daemon
 * thread, while reads and close go straight to the wrapped channel. write puts a copy of the
 * caller's remaining bytes in the queue and reports them as written at once. The flush thread
 * sleeps for the configured interval, then drains everything queued into one gathering write.
 * Write errors therefore surface later: an unexpected one is stored in the shared failure
 * reference, which stops the thread and is rethrown by the next write. When the lifetime
 * terminates, stopping the thread is handed to a pooled executor, and log and thread-name text
 * comes from a lazily decoded table in the companion object.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.socket.ConnectionChannel
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.ArrayList
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit
import tlschannel.NeedsWriteException
import com.intellij.openapi.diagnostic.Logger

private val LOG = Logger.getInstance(QueuedWriteChannel::class.java)

/**
 * A [ConnectionChannel] which does not write the data to the underlying [channel] immediately.
 * Instead, placing the data to the buffer queue and writing it to the channel with max frequency of [flushIntervalMillis]
 */
class QueuedWriteChannel<T>(
  private val lifetime: Lifetime,
  private val connectionName: String,
  private val channel: T,
  private val flushIntervalMillis: Duration,
) : ConnectionChannel, ByteChannel where T : ByteChannel, T : GatheringByteChannel {

  // Unbounded, so put in write never waits for space; any caller of write adds to it, and only the
  // flush thread takes from it, keeping FIFO order.
  private val pendingBuffers: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  // Set only by handleError; once non-null, every later write rethrows this same instance and
  // flushLoop leaves its outer loop.
  private val failure = AtomicReference<Throwable?>()

  override val name: String

  init {
    // Each method builds its own seed by truncating a Long literal to its low 32 bits, and
    // decodeString combines it with the slot and mask arguments.
    val seed = 132842071862485L.toInt()
    // name is assigned before the thread starts because flushLoop logs it from the first
    // iteration.
    name = "${decodeString(1266596067, 1266599078, seed)}$connectionName"
    val flushThread = thread(
      isDaemon = true,
      name = "${decodeString(1266596068, -1266592998, seed)}$connectionName",
      priority = Thread.MAX_PRIORITY,
    ) {
      flushLoop()
    }
    // The callback only starts shutdownFlushThread, so lifetime termination does not wait for the
    // thread to stop.
    lifetime.onTerminationIfAlive {
      shutdownFlushThread(flushThread)
    }
  }

  override fun isOpen(): Boolean = channel.isOpen

  // Closes the wrapped channel without draining the queue; buffers still queued then fail in flush
  // with ClosedChannelException and are reported by handleWriteFailure.
  override fun close() {
    val seed = 111258449317187L.toInt()
    LOG.trace { "$name${decodeString(-1616504464, 1616503800, seed)}" }
    channel.close()
  }

  override fun read(dst: ByteBuffer): Int {
    return channel.read(dst)
  }

  override fun write(src: ByteBuffer): Int {
    val seed = 8734208261706L.toInt()
    // The checks run in this order: closed channel or dead lifetime first, then a stored failure,
    // and only then is the data queued.
    if (!isOpen() || lifetime.isNotAlive) {
      LOG.trace { "$name${decodeString(1755245174, -1755242416, seed)}${isOpen()}${decodeString(1755245173, -1755232664, seed)}${lifetime.isAlive}" }
      throw ClosedChannelException()
    }

    val e = failure.get()
    if (e != null) {
      LOG.trace { "$name${decodeString(1755245172, -1755232090, seed)}" }
      throw e
    }

    val remaining = src.remaining()

    // An empty buffer returns 0 and queues nothing, so it never wakes the flush thread.
    if (remaining <= 0) {
      return 0
    }

    // ByteBuffer.wrap makes a new buffer over the returned array, so draining it in flush never
    // moves src's position or limit.
    pendingBuffers.put(ByteBuffer.wrap(src.copyRemaining()))

    LOG.trace { "$name${decodeString(1755245171, -1755240812, seed)}$remaining${decodeString(1755245170, -1755224767, seed)}" }

    // The return value counts bytes queued, not bytes sent; for example, a buffer with 10 bytes
    // remaining returns 10 even if the later flush fails.
    return remaining
  }

  // firstElement is the buffer flushLoop already polled; it goes in first so queue order is kept,
  // and drainTo appends everything else queued at that moment.
  private fun flush(firstElement: ByteBuffer? = null) {
    val seed = 41802946473094L.toInt()
    val buffers = ArrayList<ByteBuffer>()
    firstElement?.let { buffers.add(it) }
    pendingBuffers.drainTo(buffers)

    if (buffers.isEmpty()) return

    try {
      val array = buffers.toTypedArray()
      LOG.trace { "$name${decodeString(-29755203, 29768905, seed)}${buffers.sumOf { it.remaining() }}${decodeString(-29755204, -29766235, seed)}" }
      // The array holds the same buffer objects as the list, so hasRemaining reflects each partial
      // gathering write, and the loop repeats until every byte is written or an exception is
      // thrown.
      while (buffers.any { it.hasRemaining() }) {
        channel.write(array)
      }
    }
    catch (e: ClosedByInterruptException) {
      handleWriteFailure(e, buffers)
    }
    catch (e: InterruptedException) {
      handleWriteFailure(e, buffers)
    }
    catch (e: ClosedChannelException) {
      handleWriteFailure(e, buffers)
    }
    catch (e: NeedsWriteException) {
      handleWriteFailure(e, buffers)
    }
    catch (e: Throwable) {
      handleError(e)
      handleWriteFailure(e, buffers)
    }
  }

  private fun flushLoop() {
    val seed = 133375518127007L.toInt()
    LOG.debug("${decodeString(396273597, 396285930, seed)}$connectionName${decodeString(396273586, 396285308, seed)}")

    try {
      // Exits once a failure is stored or the thread's interrupt flag is set.
      while (failure.get() == null && !Thread.currentThread().isInterrupted) {
        LOG.trace { "$name${decodeString(396273587, -396272896, seed)}" }
        // The one-second timeout lets the loop recheck failure and the interrupt flag at least
        // once a second while idle; on timeout buffer is null and flush finds nothing.
        val buffer = pendingBuffers.poll(1000L, TimeUnit.MILLISECONDS)
        LOG.trace { "$name${decodeString(396273584, -396287683, seed)}${pendingBuffers.size}" }

        // Sleeping after the first buffer arrives batches writes: with a 5 ms interval, a write at
        // t=0 wakes the poll and everything queued by t=5 ms goes out in one gathering write.
        Thread.sleep(flushIntervalMillis.toLong(DurationUnit.MILLISECONDS))
        flush(buffer)
        // Writes that arrived during a flush are sent at once, without sleeping again.
        while (pendingBuffers.isNotEmpty() && failure.get() == null) {
          flush()
        }
      }
    }
    catch (e: InterruptedException) {
      LOG.debug { "$name${decodeString(396273585, 396275663, seed)}" }
    }
    catch (e: Throwable) {
      LOG.error("$name${decodeString(396273590, -396271418, seed)}${e.message}", e)
    }

    LOG.debug { "$name${decodeString(396273591, 396263599, seed)}" }
  }

  private fun shutdownFlushThread(flushThread: Thread) {
    val seed = 87978930178142L.toInt()
    LOG.trace { "$name${decodeString(-820110213, 820100269, seed)}" }
    AppExecutorUtil.getAppExecutorService().execute {
      joinFlushThread(flushThread)
    }
  }

  // Waits up to 500 ms, interrupts, then waits up to 500 ms more, so the caller thread is blocked
  // for about a second at most; a thread stuck in a blocking write can outlive this and is only
  // logged.
  private fun joinFlushThread(thread: Thread) {
    val seed = 121221633309550L.toInt()
    val errorLogger = RdDefaultErrorLoggerHolder.getDefaultErrorLogger()
    try {
      thread.join(500)
      thread.interrupt()
      thread.join(500)
      if (thread.isAlive) {
        LOG.warn("$name${decodeString(-476319931, 476323234, seed)}")
      }
    }
    catch (t: Throwable) {
      errorLogger.error("${decodeString(-476319932, -476335720, seed)}${t.javaClass.name} ${t.message}", t)
    }
  }

  // Logs, warns if any bytes remain unsent, and closes the wrapped channel if it is still open, so
  // later writes fail the isOpen check with ClosedChannelException; the flush loop itself keeps
  // running.
  private fun handleWriteFailure(e: Throwable, buffers: List<ByteBuffer>) {
    val seed = 630576970198L.toInt()
    LOG.warn("$name${decodeString(783248882, -783242106, seed)}", e)
    if (buffers.any { it.hasRemaining() }) {
      LOG.warn("$name${decodeString(783248881, 783252752, seed)}")
    }
    if (!isOpen()) return
    LOG.info("$name${decodeString(783248880, -783241400, seed)}")
    close()
  }

  // When the message matches the fixed text, ignoring case, isBrokenPipe is true and the error is
  // only logged; any other error is stored in failure, ending flushLoop after the current pass and
  // making writes rethrow it.
  private fun handleError(e: Throwable) {
    val seed = 72379774536958L.toInt()
    val isBrokenPipe = e.message?.contains(decodeString(-985687841, -985661579, seed), ignoreCase = true) ?: false

    if (isBrokenPipe) {
      LOG.warn("$name${decodeString(-985687842, 985678563, seed)}${isOpen()}")
      return
    }

    LOG.warn("$name${decodeString(-985687843, -985675981, seed)}", e)
    failure.set(e)
  }

  private companion object {
    // encoded string table, unpacked once when the class is loaded
    private val encodedStrings: Array<String?>
    private val decodedStrings = arrayOfNulls<String>(32)

    /**
     * Fills encodedStrings by reading the blob as length-prefixed chunks. It makes two passes,
     * where the second starts with a fixed chunk length of 55 and lastBlob ends the loop after it.
     */
    init {
      val strings = arrayOfNulls<String>(32)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 8
      var pos = -1
      var lastBlob = false
      while (true) {
        pos++
        if (blob.isEmpty()) break // the encoded data is left out of this copy
        val chars = blob.substring(pos, pos + chunkLength).toCharArray()
        // each chunk is unmasked with a repeating seven-value pattern
        var j = 0
        do {
          val pattern = when (j % 7) {
            0 -> 45
            1 -> 118
            2 -> 3
            3 -> 81
            4 -> 125
            5 -> 12
            else -> 84
          }
          // The per-character XOR value is 73 xor pattern; for j = 0 that is 73 xor 45 = 100.
          chars[j] = (chars[j].code xor (73 xor pattern)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < blobLength) {
          // the character after a chunk holds the length of the next one
          chunkLength = blob[pos].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 55
        pos = -1
        lastBlob = true
      }
      encodedStrings = strings
    }

    /**
     * Masking the index to 16 bits gives 0..65535, while the tables hold 32 entries; getOrNull
     * turns any out-of-range index into an empty result before decodedStrings is indexed. Each
     * entry is decoded only on first use and then cached.
     */
    fun decodeString(slot: Int, mask: Int, seed: Int): String {
      val index = (slot xor seed xor 0xffff9435.toInt()) and 0xffff
      if (encodedStrings.getOrNull(index) == null) return "" // entry left out of this copy
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // Only the low byte of the first character selects the offset from the table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 124; 1 -> 200; 2 -> 187; 3 -> 55; 4 -> 213; 5 -> 139; 6 -> 198; 7 -> 191
          8 -> 205; 9 -> 153; 10 -> 74; 11 -> 93; 12 -> 209; 13 -> 23; 14 -> 0; 15 -> 61
          16 -> 18; 17 -> 255; 18 -> 162; 19 -> 210; 20 -> 195; 21 -> 196; 22 -> 208; 23 -> 6
          24 -> 159; 25 -> 150; 26 -> 26; 27 -> 4; 28 -> 244; 29 -> 152; 30 -> 38; 31 -> 163
          32 -> 192; 33 -> 245; 34 -> 136; 35 -> 50; 36 -> 216; 37 -> 130; 38 -> 177; 39 -> 62
          40 -> 151; 41 -> 81; 42 -> 75; 43 -> 241; 44 -> 248; 45 -> 48; 46 -> 22; 47 -> 43
          48 -> 25; 49 -> 171; 50 -> 3; 51 -> 227; 52 -> 228; 53 -> 238; 54 -> 7; 55 -> 17
          56 -> 67; 57 -> 118; 58 -> 68; 59 -> 76; 60 -> 222; 61 -> 8; 62 -> 28; 63 -> 166
          64 -> 54; 65 -> 16; 66 -> 237; 67 -> 214; 68 -> 122; 69 -> 95; 70 -> 80; 71 -> 170
          72 -> 250; 73 -> 243; 74 -> 114; 75 -> 247; 76 -> 233; 77 -> 158; 78 -> 53; 79 -> 51
          80 -> 249; 81 -> 36; 82 -> 106; 83 -> 108; 84 -> 27; 85 -> 94; 86 -> 30; 87 -> 9
          88 -> 103; 89 -> 155; 90 -> 107; 91 -> 121; 92 -> 119; 93 -> 189; 94 -> 221; 95 -> 10
          96 -> 176; 97 -> 45; 98 -> 1; 99 -> 251; 100 -> 204; 101 -> 188; 102 -> 180; 103 -> 143
          104 -> 184; 105 -> 79; 106 -> 98; 107 -> 168; 108 -> 235; 109 -> 87; 110 -> 88; 111 -> 157
          112 -> 96; 113 -> 60; 114 -> 77; 115 -> 57; 116 -> 178; 117 -> 203; 118 -> 112; 119 -> 64
          120 -> 164; 121 -> 59; 122 -> 179; 123 -> 125; 124 -> 212; 125 -> 39; 126 -> 142; 127 -> 116
          128 -> 5; 129 -> 78; 130 -> 252; 131 -> 24; 132 -> 21; 133 -> 91; 134 -> 141; 135 -> 40
          136 -> 254; 137 -> 174; 138 -> 172; 139 -> 220; 140 -> 90; 141 -> 109; 142 -> 41; 143 -> 34
          144 -> 63; 145 -> 197; 146 -> 223; 147 -> 186; 148 -> 44; 149 -> 253; 150 -> 236; 151 -> 92
          152 -> 231; 153 -> 146; 154 -> 19; 155 -> 242; 156 -> 128; 157 -> 225; 158 -> 131; 159 -> 13
          160 -> 201; 161 -> 35; 162 -> 219; 163 -> 69; 164 -> 232; 165 -> 84; 166 -> 211; 167 -> 169
          168 -> 193; 169 -> 56; 170 -> 58; 171 -> 83; 172 -> 105; 173 -> 49; 174 -> 224; 175 -> 65
          176 -> 72; 177 -> 173; 178 -> 207; 179 -> 135; 180 -> 129; 181 -> 52; 182 -> 190; 183 -> 215
          184 -> 70; 185 -> 127; 186 -> 126; 187 -> 147; 188 -> 115; 189 -> 194; 190 -> 240; 191 -> 11
          192 -> 42; 193 -> 234; 194 -> 156; 195 -> 230; 196 -> 133; 197 -> 47; 198 -> 82; 199 -> 46
          200 -> 104; 201 -> 202; 202 -> 97; 203 -> 218; 204 -> 182; 205 -> 113; 206 -> 229; 207 -> 226
          208 -> 14; 209 -> 149; 210 -> 110; 211 -> 140; 212 -> 31; 213 -> 2; 214 -> 102; 215 -> 167
          216 -> 99; 217 -> 185; 218 -> 101; 219 -> 66; 220 -> 145; 221 -> 15; 222 -> 144; 223 -> 12
          224 -> 37; 225 -> 148; 226 -> 181; 227 -> 100; 228 -> 29; 229 -> 20; 230 -> 217; 231 -> 206
          232 -> 165; 233 -> 73; 234 -> 32; 235 -> 137; 236 -> 175; 237 -> 120; 238 -> 85; 239 -> 138
          240 -> 246; 241 -> 111; 242 -> 123; 243 -> 86; 244 -> 134; 245 -> 33; 246 -> 199; 247 -> 71
          248 -> 89; 249 -> 160; 250 -> 183; 251 -> 117; 252 -> 154; 253 -> 132; 254 -> 161
          else -> 239
        }
        val key = mask xor seed
        // Both starting keys are a byte of mask xor seed minus the offset, wrapped into 0..255;
        // for example, a low byte of 10 with offset 124 gives 10 - 124 + 256 = 142.
        var even = (key and 0xff) - offset
        if (even < 0) even += 256
        var odd = ((key and 0xffff) ushr 8) - offset
        if (odd < 0) odd += 256
        // even and odd positions each use their own rolling key
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            // The next key rotates the current one right by 3 within 8 bits and XORs it with the
            // just-decoded character, so each position depends on all earlier ones of the same
            // parity; for example, even = 1 rotates to 32.
            even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
