// Stand-in for the IDE host: the IDE's common button texts.
package com.intellij

object CommonBundle {
  @JvmStatic fun getCancelButtonText() = "Cancel"
  @JvmStatic fun getOkButtonText() = "OK"
  @JvmStatic fun message(key: String, vararg params: Any?): String = if (params.isEmpty()) key else key + params.joinToString(prefix = " ", separator = " ")
}
