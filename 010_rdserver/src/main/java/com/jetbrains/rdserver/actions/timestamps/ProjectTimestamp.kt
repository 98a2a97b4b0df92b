package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

/** The token of the project update that is running on this thread, if any. */
object ProjectTimestamp {
  private val token = ThreadLocal<Any?>()

  fun currentToken(): Any? = token.get()

  fun <T> withToken(value: Any, action: () -> T): T {
    val old = token.get()
    token.set(value)
    try {
      return action()
    }
    finally {
      token.set(old)
    }
  }
}

/** The status bar that actions see on the backend: the client's, for its project and selected editor. */
class BackendMockStatusBar(override val project: Project, val editor: FileEditor?) : StatusBar
