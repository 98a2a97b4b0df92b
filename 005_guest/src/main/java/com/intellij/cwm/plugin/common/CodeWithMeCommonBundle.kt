package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The session UI texts, from `messages/CodeWithMeCommonBundle.properties`; a missing key shows as itself. */
object CodeWithMeCommonBundle {
  private const val BUNDLE = "messages.CodeWithMeCommonBundle"

  private val bundle: ResourceBundle? by lazy {
    try { ResourceBundle.getBundle(BUNDLE) } catch (e: MissingResourceException) { null }
  }

  fun message(key: String, vararg params: Any?): String {
    val pattern = bundle?.takeIf { it.containsKey(key) }?.getString(key) ?: return key
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
