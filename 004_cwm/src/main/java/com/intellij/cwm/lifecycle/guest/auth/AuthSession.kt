package com.intellij.cwm.lifecycle.guest.auth

import com.intellij.cwm.lifecycle.notifications.GuestNotifier

/** The key of the signed-in session, once there is one. */
object AuthSession {
  @Volatile
  private var sessionKey: String? = null

  @JvmStatic
  fun getSessionKey(): String? = sessionKey

  @JvmStatic
  fun setSessionKey(key: String?) {
    sessionKey = key
  }
}

/** Makes the notifiers that tell a session's lobby about its guests. */
fun interface GuestNotifierFactory {
  fun createNotifier(): GuestNotifier?
}

/** Join-link data whose lobby wants to hear of guests coming and going. */
interface NotifyingJoinLinkData {
  fun getNotifierFactory(): GuestNotifierFactory?
}
