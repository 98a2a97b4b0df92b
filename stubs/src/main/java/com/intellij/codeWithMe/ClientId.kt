// Stand-in for the IDE host: the id of the client on whose behalf code runs, kept per thread.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    @JvmField val localId = ClientId("Host")
    private val currentId = ThreadLocal<ClientId?>()

    @JvmStatic val currentOrNull: ClientId? get() = currentId.get()
    @JvmStatic val current: ClientId get() = currentId.get() ?: localId

    @JvmStatic fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val old = currentId.get()
      currentId.set(clientId)
      try { return action() } finally { currentId.set(old) }
    }

    fun <T> withExplicitClientId(clientId: ClientId?, action: () -> T): T = withClientId(clientId, action)
  }
}
