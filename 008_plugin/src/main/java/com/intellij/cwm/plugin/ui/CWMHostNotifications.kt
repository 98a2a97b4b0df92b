package com.intellij.cwm.plugin.ui

/** The balloons the host shows about its session. */
object CWMHostNotifications {
  enum class DisplayId(val value: String) {
    GUEST_JOINED("cwm.host.guest.joined"),
    GUEST_LEFT("cwm.host.guest.left"),
    FOLLOWING_RETARGETED("cwm.host.following.retargeted"),
  }
}
