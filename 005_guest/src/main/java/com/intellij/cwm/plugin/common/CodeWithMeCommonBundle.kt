package com.intellij.cwm.plugin.common

import com.intellij.DynamicBundle

/** The session UI texts, from `messages/CodeWithMeCommonBundle.properties`; a missing key shows as itself. */
object CodeWithMeCommonBundle : DynamicBundle("messages.CodeWithMeCommonBundle") {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
