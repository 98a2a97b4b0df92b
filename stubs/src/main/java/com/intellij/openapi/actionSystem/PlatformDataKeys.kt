// Stand-in for the IDE host: the platform's data keys that the plug-in names.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.wm.StatusBar

object PlatformDataKeys {
  @JvmField val STATUS_BAR: DataKey<StatusBar> = DataKey.create("STATUS_BAR")
}
