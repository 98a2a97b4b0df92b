// Stand-in for the IDE host: the protocol's pending answer to a call.
package com.jetbrains.rd.framework.impl

import java.util.concurrent.CompletableFuture

class RdTask<T> {
  val result = CompletableFuture<T>()

  fun set(value: T) { result.complete(value) }

  companion object {
    @JvmStatic fun <T> fromResult(value: T) = RdTask<T>().also { it.set(value) }
  }
}
