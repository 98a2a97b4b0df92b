package com.jetbrains.rdserver

/** How the host's own user appears in a session: by the name of the account the IDE runs under. */
object BackendUserSettings {
  val hostUserName: String get() = System.getProperty("user.name")
}
