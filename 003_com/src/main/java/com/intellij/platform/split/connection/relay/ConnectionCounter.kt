package com.intellij.platform.split.connection.relay

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * The states a connection goes through (see [ObservableProperty] for the allowed changes);
 * the companion counts the connections started in this process.
 */
sealed class ConnectionCounter {
  companion object {
    private val count = AtomicInteger()

    @JvmStatic fun get(): Int = count.get()

    @JvmStatic fun set(value: Int) = count.set(value)

    @JvmStatic fun getCount(): Int = get()

    @JvmStatic fun setCount(value: Int) = set(value)
  }
}

class ConnectedState private constructor(private val label: String) : ConnectionCounter() {
  override fun toString(): String = label

  companion object {
    @JvmField val Default = ConnectedState("Default")
    @JvmField val NotConnected = ConnectedState("NotConnected")
  }
}

object ConnectingState : ConnectionCounter() {
  val Default: ConnectingState get() = this

  override fun toString(): String = "Connecting"
}

data class ErrorState(val error: Throwable) : ConnectionCounter()

object ClosedState : ConnectionCounter() {
  override fun toString(): String = "ClosedState"
}

object Closed : ConnectionCounter() {
  override fun toString(): String = "Closed"
}

/** The values of [property] as a flow: the current one first, then every change. */
internal class FlowAdapter(private val property: ObservableProperty) : Flow<ConnectionCounter> by callbackFlow({
  val lifetime = LifetimeDefinition()
  property.advise(lifetime) { trySend(it) }
  awaitClose { lifetime.terminate() }
})

/** Debug flags of a relay connection; none is set in this build. */
class DebugFlags
