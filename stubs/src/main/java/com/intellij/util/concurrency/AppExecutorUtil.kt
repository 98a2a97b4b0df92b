// Stand-in for the IDE host: the application's shared executor.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppExecutorUtil {
  private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "ApplicationImpl pooled thread").apply { isDaemon = true } }

  @JvmStatic fun getAppExecutorService(): ExecutorService = executor

  private val scheduled = java.util.concurrent.Executors.newSingleThreadScheduledExecutor { Thread(it, "ApplicationImpl scheduled thread").apply { isDaemon = true } }

  @JvmStatic fun getAppScheduledExecutorService(): java.util.concurrent.ScheduledExecutorService = scheduled
}
