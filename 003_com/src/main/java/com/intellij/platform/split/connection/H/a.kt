package com.intellij.platform.split.connection.H

/** Whether the first connection's result is still to be reported: until the client follows another link. */
class a {
  private val reportInitialResult = Switch(true)

  fun H(): Switch = reportInitialResult

  class Switch(@Volatile private var on: Boolean) {
    fun H(): Boolean = on

    fun H(value: Boolean) {
      on = value
    }
  }

  companion object {
    @JvmField val h: a = a()
  }
}
