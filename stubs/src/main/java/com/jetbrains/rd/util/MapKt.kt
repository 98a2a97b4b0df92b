// Stand-in for the IDE host: the protocol framework's map helpers.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Puts [value] under [key] while [lifetime] lives. */
fun <K, V> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  if (lifetime.onTerminationIfAlive { remove(key) }) put(key, value)
}
