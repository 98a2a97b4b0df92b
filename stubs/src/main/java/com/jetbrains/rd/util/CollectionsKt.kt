// Stand-in for the IDE host: adding an entry that must not be there yet, for as long as a lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

fun <K : Any, V : Any> ViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(this[key] == null) { "key $key is there already" }
  put(lifetime, key, value)
}
