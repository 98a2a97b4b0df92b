// Stand-in for the IDE host: thread helpers and lifetime-bound coroutines of the remote-development platform.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

object ThreadUtil {
  /** Interrupts [thread] and waits a little for it to end. */
  @JvmStatic fun gracefullyJoinThread(thread: Thread) {
    thread.interrupt()
    thread.join(1000)
  }
}

/**
 * Runs [block] while [this] lifetime lives; on termination [onCancel] gets the job, which is then awaited
 * for at most [softTimeout].
 */
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  softTimeout: Duration,
  onCancel: (Job) -> Unit,
  dispatcher: CoroutineDispatcher,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = coroutineScope.launch(dispatcher + CoroutineName(name), block = block)
  onTermination {
    onCancel(job)
    runBlocking { withTimeoutOrNull(softTimeout) { job.join() } }
  }
  return job
}
