// Stand-in for the IDE host: facts about the frontend process (a controller is started with -Dfrontend.controller=true).
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  @JvmStatic fun isController(): Boolean = java.lang.Boolean.getBoolean("frontend.controller")
}
