package com.intellij.platform.split.connection

/** Names of the split connection that both sides share. */
object SplitConnection {
  /** The id of the session this process takes part in; no id while it is in none. */
  class LocalSessionId {
    @Volatile private var current = Current(null)

    fun current(): Current = current

    class Current(private val id: String?) {
      fun id(): String? = id
    }

    companion object {
      val instance: LocalSessionId = LocalSessionId()
    }
  }
}
