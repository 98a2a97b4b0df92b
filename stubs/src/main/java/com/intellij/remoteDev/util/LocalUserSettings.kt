// Stand-in for the IDE host: the name this client's user goes by in a session.
package com.intellij.remoteDev.util

object LocalUserSettings {
  @Volatile var userName: String = System.getProperty("user.name").orEmpty()
}
