package com.jetbrains.rdserver.links

/** Keeps the links under which clients reach the host's project, once the host has made them. */
class LinkStorage {
  @Volatile var httpLink: String? = null
    private set
  @Volatile var gatewayLink: String? = null
    private set

  fun storeLinks(httpLink: String, gatewayLink: String) {
    this.httpLink = httpLink
    this.gatewayLink = gatewayLink
  }

  companion object {
    private val instance = LinkStorage()

    fun getInstance(): LinkStorage = instance
  }
}
