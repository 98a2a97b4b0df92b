// Stand-in for the IDE host: the running application: its UI-thread scheduling and user data.
package com.intellij.openapi.application

import com.intellij.openapi.util.UserDataHolderBase
import java.awt.EventQueue
import java.awt.GraphicsEnvironment

open class Application : UserDataHolderBase() {
  open val isHeadlessEnvironment: Boolean get() = GraphicsEnvironment.isHeadless()

  fun invokeLater(runnable: Runnable) = EventQueue.invokeLater(runnable)

  fun invokeAndWait(runnable: Runnable) = if (EventQueue.isDispatchThread()) runnable.run() else EventQueue.invokeAndWait(runnable)

  val isDispatchThread: Boolean get() = EventQueue.isDispatchThread()
}

object ApplicationManager {
  private val application = Application()

  @JvmStatic fun getApplication(): Application = application
}

/** Runs [action] on the UI thread under the write-intent lock, which is this thread here. */
fun <T> writeIntentReadAction(action: () -> T): T = action()
