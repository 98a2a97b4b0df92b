// Stand-in for the IDE host: progress steps and reporters (they count the work items done).
package com.intellij.platform.util.progress

import java.util.concurrent.atomic.AtomicInteger

class ProgressReporter(val size: Int) {
  val done = AtomicInteger()

  suspend fun <T> itemStep(action: suspend () -> T): T = action().also { done.incrementAndGet() }
}

suspend fun <T> reportProgress(size: Int, action: suspend (ProgressReporter) -> T): T = action(ProgressReporter(size))

suspend fun <T> indeterminateStep(text: String?, action: suspend () -> T): T = action()
