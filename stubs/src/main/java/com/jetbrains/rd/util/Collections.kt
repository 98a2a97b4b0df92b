// Stand-in for the IDE host: the protocol framework's lifetime-bound collection helpers and static registries.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.reflect.KClass

/** Adds [value] and takes it out again when [lifetime] ends. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(!contains(value)) { "$value is already in the collection" }
  add(value)
  lifetime.onTermination { remove(value) }
}

interface ILoggerFactory

/** A stack of instances per type: the last one pushed is the one in use. */
class Statics<T : Any> private constructor() {
  private val stack = java.util.concurrent.CopyOnWriteArrayList<T>()

  fun push(value: T) { stack.add(value) }

  fun get(): T? = stack.lastOrNull()

  companion object {
    private val all = java.util.concurrent.ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = all.getOrPut(type) { Statics<T>() } as Statics<T>
  }
}
