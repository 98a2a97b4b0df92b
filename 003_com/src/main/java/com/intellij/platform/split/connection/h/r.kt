package com.intellij.platform.split.connection.h

/** The state of a client's wire; [Y] is connected, [f] is still pending. */
sealed class r

object Y : r() {
  val a: Y get() = this
}

object f : r() {
  val a: f get() = this
}
