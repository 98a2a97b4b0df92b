// Stand-in for the IDE host: the mode the IDE was started in (a remote-development host with -Didea.remoteDev.host=true).
package com.intellij.idea

object AppMode {
  @JvmStatic fun isRemoteDevHost(): Boolean = java.lang.Boolean.getBoolean("idea.remoteDev.host")
}
