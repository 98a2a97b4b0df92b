package com.jetbrains.rdserver

/** Messages of the backend host; the message texts are not part of this copy, so a message is its key and arguments. */
object SplitBackendBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = if (params.isEmpty()) key else key + params.joinToString(prefix = " ", separator = " ")
}
