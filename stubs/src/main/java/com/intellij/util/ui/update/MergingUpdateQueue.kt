// Stand-in for the IDE host: runs the updates queued within a time span once, merged, after the span.
package com.intellij.util.ui.update

import java.util.Timer
import java.util.TimerTask
import javax.swing.JComponent
import javax.swing.SwingUtilities

/**
 * In this stub isActive and modalityStateComponent are ignored, so updates always run after the
 * span; IntelliJ's queue holds them while inactive.
 */
class MergingUpdateQueue(val name: String, private var mergingTimeSpan: Int, isActive: Boolean, modalityStateComponent: JComponent?) {
  private val pending = ArrayList<Update>()
  private val timer = Timer(name, true)
  private var scheduled = false

  fun setMergingTimeSpan(timeSpan: Int) { mergingTimeSpan = timeSpan }

  fun queue(update: Update) = synchronized(pending) {
    pending.removeAll { update.canEat(it) }
    pending.add(update)
    if (scheduled) return@synchronized
    scheduled = true
    timer.schedule(object : TimerTask() { override fun run() = flush() }, mergingTimeSpan.toLong().coerceAtLeast(0))
  }

  private fun flush() {
    val updates = synchronized(pending) { scheduled = false; pending.toList().also { pending.clear() } }
    SwingUtilities.invokeLater { updates.forEach { it.run() } }
  }

  companion object {
    @JvmField val ANY_COMPONENT: JComponent? = null
  }
}
