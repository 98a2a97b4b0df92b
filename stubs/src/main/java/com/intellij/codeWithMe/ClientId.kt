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

    /** Sets the current client id of this thread and returns the one it replaces. */
    @JvmStatic fun swap(clientId: ClientId?): ClientId? = currentId.get().also { currentId.set(clientId) }

    fun <T> withExplicitClientId(clientId: ClientId?, action: () -> T): T = withClientId(clientId, action)
  }
}

/** Makes [this] the current client id on whatever thread the coroutine runs. */
fun ClientId.asContextElement(): kotlin.coroutines.CoroutineContext.Element = ClientIdContextElement(this)

private class ClientIdContextElement(private val clientId: ClientId) : kotlinx.coroutines.ThreadContextElement<ClientId?> {
  companion object Key : kotlin.coroutines.CoroutineContext.Key<ClientIdContextElement>

  override val key get() = Key

  override fun updateThreadContext(context: kotlin.coroutines.CoroutineContext): ClientId? = ClientId.swap(clientId)

  override fun restoreThreadContext(context: kotlin.coroutines.CoroutineContext, oldState: ClientId?) {
    ClientId.swap(oldState)
  }
}
