// Stand-in for the IDE host: the IDE's common button texts.
package com.intellij

object CommonBundle {
  @JvmStatic fun getCancelButtonText() = "Cancel"
  @JvmStatic fun getOkButtonText() = "OK"
}
