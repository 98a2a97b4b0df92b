// Stand-in for the IDE host: the platform's message bundle; a message is its key and arguments here.
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = if (params.isEmpty()) key else key + params.joinToString(prefix = " ", separator = " ")
}
