package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** What a guest is told when its session ends or changes; each dialog runs [onWindowExit] once it is closed. */
object GuestNotifications {
  private val LOG = Logger.getInstance(GuestNotifications::class.java)

  private fun show(key: String, detail: String?, onWindowExit: (() -> Unit)?) {
    val text = CodeWithMeCommonBundle.message(key)
    Messages.showErrorDialog(if (detail.isNullOrEmpty()) text else "$text\n$detail", CodeWithMeCommonBundle.message("guest.dialog.title"))
    onWindowExit?.invoke()
  }

  fun showGuestLimitReachedDialog(onWindowExit: (() -> Unit)? = null) = show("guest.limit.reached", null, onWindowExit)

  fun showNoRetriesLeftDialog(onWindowExit: (() -> Unit)? = null) = show("guest.no.retries.left", null, onWindowExit)

  fun showSessionNotFoundDialog(message: String, onWindowExit: (() -> Unit)? = null) = show("guest.session.not.found", message, onWindowExit)

  fun showCwmConnectionDeclinedDialog(message: String?, onWindowExit: (() -> Unit)? = null) = show("guest.connection.declined", message, onWindowExit)

  fun showFreeSessionEndedDialog(onWindowExit: (() -> Unit)? = null) = show("guest.free.session.ended", null, onWindowExit)

  fun showKickedByHostDialog(onWindowExit: (() -> Unit)? = null) = show("guest.kicked", null, onWindowExit)

  fun showSessionEndedByHostDialog(message: String?, onWindowExit: (() -> Unit)? = null) = show("guest.session.ended", message, onWindowExit)

  fun showCwmHostExitingDialog(message: String?, onWindowExit: (() -> Unit)? = null) = show("guest.host.exiting", message, onWindowExit)

  fun showCwmErrorDialog(message: String, onWindowExit: (() -> Unit)? = null) = show("guest.error", message, onWindowExit)

  fun showFollowingStoppedNotification(project: Project) = LOG.info("${project.name}: ${CodeWithMeCommonBundle.message("guest.following.stopped")}")
}
