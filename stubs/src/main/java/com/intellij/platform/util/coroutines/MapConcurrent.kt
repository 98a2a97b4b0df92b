// Stand-in for the IDE host: mapping a collection with one coroutine per item.
package com.intellij.platform.util.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <T, R> Collection<T>.mapConcurrent(transform: suspend (T) -> R): List<R> = coroutineScope {
  map { async { transform(it) } }.awaitAll()
}
