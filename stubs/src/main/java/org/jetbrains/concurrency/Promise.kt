// Stand-in for the IDE host: a promise of a value, here already resolved.
package org.jetbrains.concurrency

interface Promise<T> {
  val value: T?
}

fun <T> resolvedPromise(value: T? = null): Promise<T> = object : Promise<T> { override val value = value }
