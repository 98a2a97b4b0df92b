/*
 * Loads the host's message bundle on first use and formats the pattern stored under a key.
 */
package com.jetbrains.rdserver.unattendedHost

import java.text.MessageFormat
import java.util.ResourceBundle

/** The unattended host's messages, by key, from messages/CodeWithMeUnattendedHostBundle.properties. */
object CodeWithMeUnattendedHostBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeUnattendedHostBundle") }

  /**
   * MessageFormat fills {0}, {1} and so on from params; getString throws MissingResourceException
   * for an unknown key.
   */
  fun message(key: String, vararg params: Any?): String = MessageFormat.format(bundle.getString(key), *params)
}
