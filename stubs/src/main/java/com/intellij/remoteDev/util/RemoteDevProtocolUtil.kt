// Stand-in for the IDE host: builds the links that let a client connect, from their parameters.
package com.intellij.remoteDev.util

import java.net.URLEncoder

object RemoteDevProtocolUtil {
  private fun fragment(params: Map<String, String>) = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, Charsets.UTF_8)}" }

  @JvmStatic fun createHttpUrl(params: Map<String, String>): String = "http://localhost/remote-dev#" + fragment(params)

  @JvmStatic fun createGatewayUrl(params: Map<String, String>): String = "remote-dev://connect#" + fragment(params)
}
