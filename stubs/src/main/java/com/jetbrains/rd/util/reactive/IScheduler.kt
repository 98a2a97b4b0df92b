// Stand-in for the IDE host: runs queued actions (here on the caller's thread).
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)

  object Immediate : IScheduler {
    override fun queue(action: () -> Unit) = action()
  }
}
