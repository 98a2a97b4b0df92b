package com.intellij.platform.split.connection.h

/** The state of a client's wire; [Y] is connected, [f] is still pending. */
sealed class r

object Y : r() {
  val a: Y get() = this
}

object f : r() {
  val a: f get() = this
}

/** The wire could not connect: no transport came. */
object w : r()

/** The host turned the client down, for [reason]. */
class G(private val reason: String) : r() {
  fun H(): String = reason
}

/** Connecting failed with [error]. */
class E(private val error: Throwable) : r() {
  fun H(): Throwable = error
}
