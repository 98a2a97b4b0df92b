// Stand-in for the IDE host: copying the unread bytes of a buffer.
package com.jetbrains.rd.platform.util

import java.nio.ByteBuffer

/** Reads the remaining bytes of this buffer into a new array. */
fun ByteBuffer.copyRemaining(): ByteArray = ByteArray(remaining()).also { get(it) }
