// Stand-in for the IDE host: what a client needs to reach a project over SSH, as link parameters.
package com.intellij.remoteDev.util

data class SshLinkConnectionDetails(val ideHome: String, val projectPath: String, val host: String?, val port: Int, val user: String?) {
  fun toParams(): Map<String, String> = linkedMapOf("idePath" to ideHome, "projectPath" to projectPath, "host" to (host ?: ""),
                                                   "port" to port.toString(), "user" to (user ?: ""))
}
