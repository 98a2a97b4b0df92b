// Stand-in for the IDE host: the IDE's message bundles; a message is its key and arguments here.
package com.intellij.ide

object IdeBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = if (params.isEmpty()) key else key + params.joinToString(prefix = " ", separator = " ")
}
