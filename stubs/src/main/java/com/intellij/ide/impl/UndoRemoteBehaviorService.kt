// Stand-in for the IDE host: the switches of undo in remote development (both off, as by default).
package com.intellij.ide.impl

object UndoRemoteBehaviorService {
  @JvmStatic fun debugExperimentalFrontendUndo(): Boolean = false
  @JvmStatic fun isBackendFallbackEnabled(): Boolean = false
}
