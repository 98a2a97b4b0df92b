/*
 * Wraps an already-created SocketChannel as a Connection and reports its lifecycle through the
 * `connected` property. The constructor checks that the channel is open and subscribes a logger to
 * state changes. It then runs runConnectLoop on the IO dispatcher under the given lifetime, with
 * closeChannelOnCancel as its cancellation handler, which cancels the job and closes the channel.
 * runConnectLoop completes the connect, sets ConnectingState, polls until the channel stops
 * reporting connected and sets ClosedState, or records ErrorState on failure. Log and message
 * texts come from a companion string table whose entries are decoded on first use and cached.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.platform.split.connection.shared.config.options.ConnectionSettings
import com.intellij.platform.split.connection.relay.ConnectingState
import com.intellij.platform.split.connection.relay.ConnectionCounter
import com.intellij.platform.split.connection.relay.ClosedState
import com.intellij.platform.split.connection.relay.ErrorState
import com.intellij.platform.split.connection.relay.ObservableProperty
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException

internal class SocketConnection(lifetime: Lifetime, name: String, private val socketChannel: SocketChannel) : Connection {
  /**
   * Every log line and the init failure message start with this name, so output from several
   * connections can be told apart.
   */
  override val name: String = decryptString(823328022, 823304484, -823320543) + name + ""
  /**
   * Only runConnectLoop writes this property; error paths use trySet while ordinary transitions
   * use set.
   */
  override val connected: ObservableProperty = ObservableProperty()
  override val byteChannel: ByteChannel = socketChannel

  init {
    // A closed channel fails construction with IllegalArgumentException before any subscription or
    // coroutine is started.
    require(socketChannel.isOpen) {
      this.name + decryptString(823328017, 823297790, -823320543) + javaClass.simpleName +
        decryptString(823328016, -823319660, -823320543)
    }

    // Subscribing before the launch below means the first state the loop sets is already logged;
    // the subscription ends with the lifetime.
    connected.adviseWithPrev(lifetime, ::onConnectedChanged)

    // The soft-cancellation timeout is read from ConnectionSettings on each construction, and
    // closeChannelOnCancel is handed over as the cancellation handler.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decryptString(823328019, 823314407, -823320543),
      ConnectionSettings.softCancellationTimeout().getValue(),
      ::closeChannelOnCancel,
      Dispatchers.IO
    ) {
      runConnectLoop()
    }
  }

  /**
   * Returns normally after reporting a failed or finished connection, and rethrows only
   * cancellation.
   */
  private suspend fun runConnectLoop() {
    // The connect wait polls faster than the liveness check; a drop is noticed at most about 50 ms
    // after isConnected turns false.
    val connectToPoll = 10.milliseconds
    val validateActivePoll = 50.milliseconds

    try {
      ConnectionLog.logger().debug { name + decryptString(1134449137, 1134432105, -1134457662) }

      try {
        ConnectionLog.logger().trace { name + decryptString(1134449150, -1134434774, -1134457662) }
        // Wait for connection to actually finish
        runInterruptible { socketChannel.finishConnect() }
      }
      catch (e: Throwable) {
        ConnectionLog.logger().warn(name + decryptString(1134449151, -1134443103, -1134457662), e)
        // Catching Throwable here also catches a cancellation raised by runInterruptible, so a
        // cancel during finishConnect ends as ErrorState and a normal return.
        connected.trySet(ErrorState(e))
        return
      }

      ConnectionLog.logger().trace { name + decryptString(1134449148, 1134434147, -1134457662) }

      // On a non-blocking channel finishConnect can return false while the connect is still
      // pending, so this waits until it completes or the channel is closed.
      while (!socketChannel.isConnected && socketChannel.isOpen) {
        delay(connectToPoll)
      }

      // A channel closed during the wait is reported as an error rather than as a closed
      // connection, because it never connected.
      if (!socketChannel.isOpen) {
        ConnectionLog.logger().trace { name + decryptString(1134449149, -1134447084, -1134457662) }
        connected.trySet(ErrorState(IOException(decryptString(1134449146, -1134443209, -1134457662))))
        return
      }

      ConnectionLog.logger().debug { name + decryptString(1134449147, -1134437996, -1134457662) }
      connected.set(ConnectingState)
      ConnectionLog.logger().debug { name + decryptString(1134449144, -1134436144, -1134457662) }

      // Keep checking that isConnected is true
      try {
        // delay is the only suspension point here, so cancellation surfaces from it as a
        // CancellationException.
        while (socketChannel.isConnected)
          delay(validateActivePoll)
      }
      catch (e: Throwable) {
        ConnectionLog.logger().debug { name + decryptString(1134449126, 1134456310, -1134457662) }
        // Setting ClosedState before rethrowing makes cancellation still leave the property in a
        // terminal state; the exception then reaches the outer CancellationException handler.
        connected.set(ClosedState)
        throw e
      }

      ConnectionLog.logger().debug { name + decryptString(1134449145, 1134450377, -1134457662) }
      // Reached when isConnected turns false, for example after closeChannelOnCancel closes the
      // channel.
      connected.set(ClosedState)
      ConnectionLog.logger().debug { name + decryptString(1134449127, -1134436834, -1134457662) }
    }
    catch (e: CancellationException) {
      ConnectionLog.logger().debug { name + decryptString(1134449124, -1134457002, -1134457662) }
      // Rethrowing keeps the coroutine cancelled and stops the generic handler below from
      // recording an ErrorState.
      throw e
    }
    catch (e: Throwable) {
      ConnectionLog.logger().warn(name + decryptString(1134449125, -1134453425, -1134457662) + e.message, e)
      connected.trySet(ErrorState(e))
    }
  }

  /**
   * Cancelling the job first stops the polling loop; closing the channel then makes isConnected
   * false and ends any pending connect. Cancellation exceptions propagate, while other close
   * failures are only logged.
   */
  private fun closeChannelOnCancel(job: Job) {
    job.cancel()
    if (socketChannel.isOpen) {
      val logger = ConnectionLog.logger()
      try {
        socketChannel.close()
      }
      catch (e: ProcessCanceledException) {
        throw e
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Throwable) {
        logger.warn(null, e)
      }
    }
  }

  private fun onConnectedChanged(oldValue: Maybe<ConnectionCounter>, newValue: ConnectionCounter) {
    // The previous value arrives as Maybe; asNullable yields null for the first transition, when
    // there is no earlier value.
    ConnectionLog.logger().info(describeStateChange(oldValue.asNullable, newValue))
  }

  companion object {
    /**
     * Both arrays have 24 slots and share indexes; decryptedStrings is filled lazily by
     * decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Builds the string table from two packed blobs of length-prefixed chunks.
    init {
      val strings = arrayOfNulls<String>(24)
      var count = 0
      var data = ""
      var dataLength = "".length
      // Each blob is a chain of chunks: the first chunk's length is fixed here, and every later
      // chunk is preceded by one char that gives its length.
      var chunkLength = 8
      var position = -1
      var key = 47
      var secondPart = false
      while (true) {
        // position starts at -1, so this moves to the first chunk at 0 and later skips the length
        // char. Example: an 8-char chunk at 0..7 leaves position 8 on its length char, and the
        // next chunk starts at 9.
        position++
        if (data.isEmpty()) break // the encoded data is left out of this copy
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask repeats every 7 chars and restarts at index 0 for each chunk.
          val mask = when (index % 7) {
            0 -> 110
            1 -> 102
            2 -> 75
            3 -> 93
            4 -> 108
            5 -> 3
            else -> 108
          }
          // XOR with the same value is its own inverse, so this restores the stored char.
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // A position still inside the blob holds the next chunk's length char; otherwise the
        // current blob is exhausted.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // After the first blob the state is reset to read the second with its own first-chunk
        // length and key; after the second the table is complete.
        if (secondPart) break
        data = ""
        dataLength = "".length
        chunkLength = 7
        position = -1
        key = 57
        secondPart = true
      }
      // Entries beyond those read stay null, and decryptString treats a null entry as missing.
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(24)
    }

    // Decodes a string table entry once and caches it.
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of id xor seed xor the constant select the slot; a slot outside the
      // table gives null through getOrNull instead of throwing.
      val slot = (id xor seed xor 0xffffdd34.toInt()) and 0xffff
      if (encryptedStrings.getOrNull(slot) == null) return "" // entry left out of this copy
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The start offset is looked up from the low byte of the entry's first char, and that char
        // is decoded with the rest.
        val offset = when (chars[0].code and 0xff) {
          0 -> 108
          1 -> 209
          2 -> 178
          3 -> 110
          4 -> 85
          5 -> 149
          6 -> 176
          7 -> 148
          8 -> 22
          9 -> 174
          10 -> 139
          11 -> 46
          12 -> 240
          13 -> 93
          14 -> 127
          15 -> 15
          16 -> 167
          17 -> 86
          18 -> 64
          19 -> 29
          20 -> 16
          21 -> 59
          22 -> 186
          23 -> 232
          24 -> 142
          25 -> 244
          26 -> 246
          27 -> 89
          28 -> 97
          29 -> 4
          30 -> 157
          31 -> 37
          32 -> 183
          33 -> 9
          34 -> 117
          35 -> 96
          36 -> 54
          37 -> 130
          38 -> 211
          39 -> 57
          40 -> 255
          41 -> 78
          42 -> 210
          43 -> 221
          44 -> 90
          45 -> 247
          46 -> 118
          47 -> 2
          48 -> 120
          49 -> 19
          50 -> 70
          51 -> 129
          52 -> 215
          53 -> 123
          54 -> 49
          55 -> 171
          56 -> 26
          57 -> 20
          58 -> 60
          59 -> 94
          60 -> 202
          61 -> 101
          62 -> 30
          63 -> 13
          64 -> 106
          65 -> 217
          66 -> 33
          67 -> 175
          68 -> 228
          69 -> 212
          70 -> 166
          71 -> 236
          72 -> 164
          73 -> 134
          74 -> 156
          75 -> 68
          76 -> 158
          77 -> 173
          78 -> 242
          79 -> 66
          80 -> 161
          81 -> 43
          82 -> 25
          83 -> 14
          84 -> 122
          85 -> 34
          86 -> 177
          87 -> 197
          88 -> 249
          89 -> 116
          90 -> 3
          91 -> 84
          92 -> 121
          93 -> 230
          94 -> 207
          95 -> 226
          96 -> 63
          97 -> 79
          98 -> 138
          99 -> 115
          100 -> 128
          101 -> 132
          102 -> 42
          103 -> 196
          104 -> 40
          105 -> 181
          106 -> 143
          107 -> 154
          108 -> 214
          109 -> 51
          110 -> 119
          111 -> 184
          112 -> 243
          113 -> 193
          114 -> 126
          115 -> 140
          116 -> 168
          117 -> 72
          118 -> 18
          119 -> 250
          120 -> 0
          121 -> 76
          122 -> 170
          123 -> 45
          124 -> 208
          125 -> 254
          126 -> 124
          127 -> 152
          128 -> 165
          129 -> 95
          130 -> 201
          131 -> 107
          132 -> 103
          133 -> 203
          134 -> 52
          135 -> 145
          136 -> 105
          137 -> 11
          138 -> 27
          139 -> 169
          140 -> 241
          141 -> 8
          142 -> 206
          143 -> 234
          144 -> 31
          145 -> 61
          146 -> 21
          147 -> 35
          148 -> 180
          149 -> 213
          150 -> 194
          151 -> 182
          152 -> 75
          153 -> 189
          154 -> 231
          155 -> 77
          156 -> 248
          157 -> 109
          158 -> 204
          159 -> 223
          160 -> 98
          161 -> 74
          162 -> 83
          163 -> 146
          164 -> 7
          165 -> 150
          166 -> 41
          167 -> 48
          168 -> 188
          169 -> 81
          170 -> 155
          171 -> 195
          172 -> 47
          173 -> 200
          174 -> 192
          175 -> 229
          176 -> 104
          177 -> 38
          178 -> 112
          179 -> 159
          180 -> 190
          181 -> 82
          182 -> 147
          183 -> 125
          184 -> 58
          185 -> 24
          186 -> 50
          187 -> 32
          188 -> 225
          189 -> 219
          190 -> 235
          191 -> 12
          192 -> 144
          193 -> 55
          194 -> 205
          195 -> 253
          196 -> 28
          197 -> 131
          198 -> 67
          199 -> 136
          200 -> 44
          201 -> 62
          202 -> 69
          203 -> 162
          204 -> 133
          205 -> 80
          206 -> 113
          207 -> 238
          208 -> 179
          209 -> 137
          210 -> 151
          211 -> 99
          212 -> 36
          213 -> 91
          214 -> 245
          215 -> 10
          216 -> 187
          217 -> 17
          218 -> 227
          219 -> 65
          220 -> 199
          221 -> 163
          222 -> 233
          223 -> 73
          224 -> 39
          225 -> 114
          226 -> 153
          227 -> 239
          228 -> 23
          229 -> 198
          230 -> 100
          231 -> 218
          232 -> 53
          233 -> 220
          234 -> 6
          235 -> 5
          236 -> 237
          237 -> 71
          238 -> 252
          239 -> 251
          240 -> 102
          241 -> 160
          242 -> 224
          243 -> 191
          244 -> 135
          245 -> 1
          246 -> 172
          247 -> 111
          248 -> 222
          249 -> 216
          250 -> 185
          251 -> 141
          252 -> 92
          253 -> 87
          254 -> 88
          else -> 56
        }
        // The low byte of key xor seed seeds the even-position key and the next byte seeds the
        // odd-position key.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        // Subtracting the offset can go negative; adding 256 wraps it into 0..255, e.g. a low byte
        // of 10 with offset 20 gives -10 and then 246.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each char its key is rotated
        // right by 3 within 8 bits and XORed with the decoded char, so each output depends on all
        // earlier chars of the same parity.
        for (i in chars.indices) {
          val c = chars[i]
          if (i % 2 == 0) {
            chars[i] = (c.code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (c.code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning and caching mean each slot is decoded once, and later calls return the same
        // String instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
