package com.intellij.platform.split.connection.H.u

/** The identifiers under which a host's certificate carries its facts; [H] gives the one instance. */
class a private constructor() {
  companion object {
    private val instance = a()

    @JvmStatic fun H(): a = instance
  }
}
