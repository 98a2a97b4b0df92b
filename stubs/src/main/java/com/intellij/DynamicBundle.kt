// Stand-in for the IDE host: a message bundle read from a properties resource; a missing bundle or key shows as the key.
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

open class DynamicBundle(private val path: String) {
  private val bundle: ResourceBundle? by lazy {
    try { ResourceBundle.getBundle(path) } catch (e: MissingResourceException) { null }
  }

  fun getMessage(key: String, vararg params: Any?): String {
    val pattern = bundle?.takeIf { it.containsKey(key) }?.getString(key) ?: return key
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
