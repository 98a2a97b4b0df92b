// Stand-in for the IDE host: keeps a Mac awake while an activity runs (no such activity here: nothing to hold).
package com.intellij.ui.mac.foundation

object MacUtil {
  @JvmStatic fun wakeUpNeo(@Suppress("UNUSED_PARAMETER") reason: String): Runnable = Runnable {}
}
