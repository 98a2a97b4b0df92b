package com.intellij.platform.split.connection.channel

import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runInterruptible

/**
 * The reading side of a connection: frames read from [channel] go to [incoming], a read failure to [errors].
 * [ConnectionPump] moves them until the channel ends.
 */
internal class FrameConnection(val name: String, val channel: ByteChannel, private val frameSize: Int = 64 * 1024) {
  val incoming = FrameQueue<ByteArray>()
  val errors = FrameQueue<Throwable>()

  /** The next bytes that arrive on [channel], or `null` once the other side has closed it. */
  suspend fun readFrameOf(): ByteArray? = runInterruptible(Dispatchers.IO) {
    val buffer = ByteBuffer.allocate(frameSize)
    var read = 0
    while (read == 0) read = channel.read(buffer)
    if (read < 0) null else ByteArray(read).also { buffer.flip().get(it) }
  }

  suspend fun sendFrameOf(frame: ByteArray) = incoming.allocateHeaderBuffer().send(frame)

  suspend fun emitErrorOf(error: Throwable) = errors.allocateHeaderBuffer().send(error)

  /** Runs a pump over this connection until the channel ends. */
  suspend fun pump(scope: kotlinx.coroutines.CoroutineScope) = ConnectionPump(this, scope).run()
}

/** A queue of frames: its sending end is handed out, its receiving end read in order. */
internal class FrameQueue<T> {
  private val queue = Channel<T>(Channel.UNLIMITED)

  fun allocateHeaderBuffer(): SendChannel<T> = queue

  suspend fun receiveOrNull(): T? = queue.receiveCatching().getOrNull()
}
