package com.intellij.cwm.lifecycle.notifications

import com.jetbrains.codeWithMe.identity.UserIdentity

/** Tells the lobby that a guest connected or disconnected. */
interface GuestNotifier {
  fun notifyConnected(transport: String, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun notifyDisconnected(transport: String, clientConnectionDurationInMillis: Long, disconnectReason: String,
                         clientAnonymizedInstallId: String, disconnectedClientMoniker: String?, disconnectedUserSubject: String?)
}

object MonikerUtil {
  /** How a signed-in guest is named to the lobby: the display name with the account subject. */
  @JvmStatic
  fun clientMoniker(identity: UserIdentity): String = "${identity.displayName} <${identity.getUserSubject()}>"
}
