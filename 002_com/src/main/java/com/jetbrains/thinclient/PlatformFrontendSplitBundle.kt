package com.jetbrains.thinclient

import com.intellij.DynamicBundle

/** The thin client's UI texts, from `messages/PlatformFrontendSplitBundle.properties`; a missing key shows as itself. */
object PlatformFrontendSplitBundle : DynamicBundle("messages.PlatformFrontendSplitBundle") {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
