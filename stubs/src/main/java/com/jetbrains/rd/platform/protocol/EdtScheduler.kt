// Stand-in for the IDE host: the protocol scheduler that runs actions on the UI thread.
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.IScheduler
import java.awt.EventQueue

object EdtScheduler : IScheduler {
  override fun queue(action: () -> Unit) = EventQueue.invokeLater(action)
}
