package com.intellij.cwm.plugin

import com.intellij.DynamicBundle

/** The host's session UI texts, from `messages/CodeWithMeBackendBundle.properties`; a missing key shows as itself. */
object CodeWithMeBackendBundle : DynamicBundle("messages.CodeWithMeBackendBundle") {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
