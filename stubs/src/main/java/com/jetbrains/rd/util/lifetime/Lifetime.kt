// Stand-in for the IDE host: the protocol framework's lifetimes (terminate once, run their actions in reverse order).
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.cancel

abstract class Lifetime {
  private val actions = ArrayList<() -> Unit>()
  @Volatile private var alive = true

  internal val aliveNow: Boolean get() = alive

  val isAlive: Boolean get() = alive

  fun onTerminationIfAlive(action: () -> Unit): Boolean = synchronized(actions) {
    if (alive) actions.add(action)
    alive
  }

  fun onTermination(action: () -> Unit) {
    if (!onTerminationIfAlive(action)) action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  /** A coroutine scope that is cancelled when this lifetime ends. */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default).also { scope ->
      onTermination { scope.cancel() }
    }
  }

  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (!alive) return null
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  /** As [bracketIfAlive], handing what was opened to [terminationAction]. */
  fun <T> bracketIfAliveEx(opening: () -> T, terminationAction: (T) -> Unit): T? {
    if (!alive) return null
    val result = opening()
    onTermination { terminationAction(result) }
    return result
  }

  /** Opens a resource and closes it when this lifetime ends; throws if the lifetime has ended already. */
  fun <T> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T =
    bracketIfAlive(opening, terminationAction) ?: throw java.util.concurrent.CancellationException("lifetime is terminated")

  fun <T> executeIfAlive(action: () -> T): T? = if (alive) action() else null

  internal fun doTerminate() {
    val toRun = synchronized(actions) {
      if (!alive) return
      alive = false
      actions.toList().also { actions.clear() }
    }
    toRun.asReversed().forEach { it() }
  }

  companion object {
    @JvmStatic val Eternal: Lifetime = LifetimeDefinition()
    @JvmStatic val Terminated: Lifetime = LifetimeDefinition().also { it.terminate() }
  }
}

class LifetimeDefinition(vararg parents: Lifetime) : Lifetime() {
  init {
    for (parent in parents) parent.onTermination { terminate() }
  }

  val lifetime: Lifetime get() = this

  fun terminate() = doTerminate()
}

val Lifetime.isAlive: Boolean get() = aliveNow

val Lifetime.isNotAlive: Boolean get() = !aliveNow

fun Lifetime.intersect(other: Lifetime): Lifetime = LifetimeDefinition(this, other)
