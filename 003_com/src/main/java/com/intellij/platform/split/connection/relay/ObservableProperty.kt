/*
 * Holds one shared connection state, guarded by a reentrant lock, and tells subscribers through a
 * Signal when it changes. Every write goes through assign, which checks a transition table under
 * the lock and reports whether the state really changed; callers fire the signal only after that,
 * outside the lock. trySet and setAndRun accept a new value only while the state is one of the two
 * Default values, and reset returns to ConnectedState.Default without notifying anyone. The
 * exception texts come from the companion's message function, which unpacks and decodes stored
 * strings on demand.
 */
package com.intellij.platform.split.connection.relay

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.Flow

internal class ObservableProperty : IProperty<ConnectionCounter>, IPropertyViewWithFlow<ConnectionCounter> {
  /**
   * Reentrant because trySet already holds it when it calls assign, which takes it again.
   */
  private val lock = ReentrantLock()

  /**
   * Read without the lock by the value getter, and written only inside the lock.
   */
  private var state: ConnectionCounter = ConnectedState.Default

  override var value: ConnectionCounter
    get() = state
    set(value) {
      // A rejected or unchanged value returns here, so listeners hear only real changes. Forbidden
      // transitions throw from assign instead.
      if (!assign(value)) return
      changeSignal.fire(value)
    }

  override fun set(value: ConnectionCounter) {
    this.value = value
  }

  override val change: ISource<ConnectionCounter>
    get() = changeSignal

  /**
   * Fired outside the lock, so handlers run without holding the state lock.
   */
  private val changeSignal = Signal<ConnectionCounter>()

  /**
   * Sets the value only if the current one is [ConnectedState.Default] or [ConnectingState.Default].
   * Fires the change signal and returns `true` when the value was changed.
   */
  fun trySet(newValue: ConnectionCounter): Boolean {
    val changed = lock.withLock {
      // For example, with ConnectingState.Default current and an ErrorState passed in, assign runs
      // the ConnectedState or ConnectingState branch, stores the new value and returns true. From
      // any other state, trySet returns false without touching the table.
      if (state == ConnectedState.Default || state == ConnectingState.Default) {
        assign(newValue)
      } else {
        false
      }
    }
    if (!changed) return false
    changeSignal.fire(newValue)
    return true
  }

  /**
   * The block runs on the caller's thread, after the change handlers, and only when this call won
   * the transition.
   */
  fun setAndRun(newValue: ConnectionCounter, block: () -> Unit) {
    if (trySet(newValue)) {
      block()
    }
  }

  fun asFlow(): Flow<ConnectionCounter> = FlowAdapter(this)

  /** Resets to [ConnectedState.Default] without firing change — permitted cleanup from any state. */
  fun reset() {
    // Skips assign, so the table is not checked and nothing is fired. The following trySet can
    // then succeed again.
    lock.withLock {
      state = ConnectedState.Default
    }
  }

  override fun advise(lifetime: Lifetime, handler: (ConnectionCounter) -> Unit) {
    if (!lifetime.isAlive) return
    // Holding the lock means no assign can change the state between passing the current value to
    // the handler and subscribing it.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  /**
   * Assigns a state according to the transition table:
   * - Setting the current state is a no-op; setting [ConnectedState.Default] always throws.
   * - From [ConnectedState] or [ConnectingState]: any other change is applied.
   * - From [ErrorState]: [ErrorState]/[Closed] are no-ops; anything else throws.
   * - From [ClosedState]: [ClosedState]/[Closed] are no-ops; anything else throws.
   * - From [Closed]: [Closed] is a no-op; anything else throws.
   */
  private fun assign(newValue: ConnectionCounter): Boolean {
    // The Long is truncated to its low 32 bits, and the result is mixed into every message lookup
    // below.
    val key = 44318974863723L.toInt()
    return lock.withLock {
      // This non-local return leaves assign from inside the inline withLock, which still releases
      // the lock.
      if (state == newValue) return false
      // .Default is only set initially or by reset
      if (newValue == ConnectedState.Default) {
        throw IllegalStateException("${message(792681002, -792674852, key)}$state${message(792681005, 792674409, key)}")
      }
      // From ConnectedState or ConnectingState nothing is rejected here, so control falls through
      // to the assignment.
      when (state) {
        is ConnectedState, is ConnectingState -> {}
        is ErrorState ->
          when (newValue) {
            is ConnectedState ->
              throw IllegalStateException(message(792681004, -792676528, key))
            is ErrorState ->
              return false
            is ClosedState ->
              throw IllegalStateException("${message(792681007, -792665888, key)}$state${message(792681006, 792676277, key)}$newValue")
            is Closed ->
              return false
            is ConnectingState ->
              throw IllegalStateException("${message(792680993, -792689752, key)}$state${message(792680992, -792685020, key)}$newValue")
          }
        is ClosedState ->
          when (newValue) {
            is ConnectedState ->
              throw IllegalStateException(message(792680995, -792664324, key))
            is ErrorState ->
              throw IllegalStateException("${message(792680993, -792689752, key)}$state${message(792680992, -792685020, key)}$newValue")
            is Closed, is ClosedState ->
              return false
            is ConnectingState ->
              throw IllegalStateException("${message(792680993, -792689752, key)}$state${message(792680992, -792685020, key)}$newValue")
          }

        is Closed ->
          when (newValue) {
            is ConnectedState ->
              throw IllegalStateException(message(792680995, -792664324, key))
            is ErrorState, is ConnectingState, is ClosedState ->
              throw IllegalStateException("${message(792680993, -792689752, key)}$state${message(792680992, -792685020, key)}$newValue")
            is Closed ->
              return false
          }
      }

      state = newValue
      true
    }
  }

  companion object {
    private val CHUNK_MASKS = intArrayOf(20, 66, 112, 126, 127, 45, 64)

    private val KEY_TABLE = intArrayOf(
      36, 172, 134, 122, 51, 118, 42, 249, 74, 153, 15, 227, 56, 69, 242, 31,
      162, 192, 247, 98, 79, 208, 4, 226, 82, 219, 178, 136, 166, 239, 112, 48,
      146, 7, 116, 60, 46, 71, 140, 107, 10, 173, 35, 204, 29, 8, 196, 156,
      77, 32, 159, 84, 142, 121, 61, 157, 182, 203, 240, 217, 230, 100, 89, 160,
      17, 137, 39, 186, 70, 215, 161, 54, 40, 127, 108, 80, 43, 109, 131, 169,
      94, 99, 251, 119, 167, 187, 104, 38, 62, 106, 145, 124, 168, 233, 83, 11,
      132, 75, 154, 111, 165, 87, 41, 197, 238, 6, 14, 133, 194, 19, 114, 37,
      85, 12, 96, 115, 138, 222, 58, 97, 244, 181, 33, 220, 5, 236, 102, 213,
      53, 254, 158, 202, 148, 92, 117, 205, 150, 18, 24, 105, 76, 189, 184, 73,
      152, 224, 188, 67, 129, 22, 199, 180, 175, 174, 185, 171, 1, 248, 229, 216,
      149, 209, 135, 125, 49, 195, 65, 26, 151, 252, 28, 91, 63, 110, 225, 210,
      191, 9, 126, 250, 34, 235, 176, 55, 211, 246, 201, 21, 0, 128, 25, 88,
      231, 155, 179, 139, 50, 232, 81, 27, 141, 16, 20, 103, 223, 253, 193, 147,
      47, 66, 170, 95, 143, 183, 68, 44, 2, 57, 86, 221, 190, 45, 64, 163,
      101, 13, 212, 207, 52, 78, 120, 234, 23, 164, 113, 255, 228, 214, 241, 144,
      243, 72, 198, 206, 177, 218, 245, 3, 237, 200, 123, 59, 93, 130, 90, 30,
    )

    /**
     * Built when the companion initializes, so CHUNK_MASKS must be declared above it.
     */
    private val encodedMessages: Array<String?> = unpackMessages()

    /**
     * Same size as the unpacked array, one slot per decoded message.
     */
    private val messageCache = arrayOfNulls<String>(13)

    // Splits the packed chunks into length-prefixed pieces (the first piece is 8 chars long)
    // and unmasks every piece with the chunk's base key.
    private fun unpackMessages(): Array<String?> {
      val result = arrayOfNulls<String>(13)
      var count = 0
      for ((packed, base) in listOf("" to 76, "" to 50)) {
        var pos = 0
        var length = 8
        while (true) {
          if (packed.isEmpty()) break // the encoded data is left out of this copy
          val chars = packed.substring(pos, pos + length).toCharArray()
          for (i in chars.indices) {
            // The mask cycles every seven characters, so the character at position 7 uses
            // CHUNK_MASKS[0] again, combined with the chunk's base.
            chars[i] = (chars[i].code xor (base xor CHUNK_MASKS[i % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          pos += length
          if (pos >= packed.length) break
          // The character after each piece gives the length of the next piece, and pos++ skips it.
          length = packed[pos].code
          pos++
        }
      }
      return result
    }

    // Decodes the selected message once and caches it; even and odd characters use separate rolling keys.
    private fun message(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, so the index lies between 0 and 65535. getOrNull turns any
      // index past the 13 slots into null.
      val index = (selector xor key xor 0xffffb342.toInt()) and 0xffff
      if (encodedMessages.getOrNull(index) == null) return "" // entry left out of this copy
      messageCache[index]?.let { return it }
      val chars = encodedMessages[index]!!.toCharArray()
      // The low byte of the first encoded character picks the offset taken from both starting
      // keys.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      var even = (mixed and 0xff) - shift
      // Wraps into 0..255. For example, a low byte of 10 with an offset of 30 gives -20, which
      // becomes 236.
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) odd += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // Each key is rotated right by 3 within the byte, then mixed with the character just
          // decoded. For example, 1 becomes 32, then 32 xor that character. This makes decoding
          // depend on going in order.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls with the same index return this interned string from the cache.
      messageCache[index] = decoded
      return decoded
    }
  }
}
