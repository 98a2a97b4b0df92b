// Stand-in for the IDE host: loads the IDE's icons once activated.
package com.intellij.ui

object IconManager {
  @Volatile var isActivated = false
    private set

  @JvmStatic fun activate(loader: Any?) { isActivated = true }
}
