package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel

/** What a user is asked or told about following. */
object UserNotifications {
  private val LOG = Logger.getInstance(UserNotifications::class.java)

  /** Starts following [user] at once when [force] is set, else when the user agrees. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force || Messages.showOkCancelDialog(project, "${user.name} asks you to follow them.", "Follow", "Follow", "Cancel", null) == Messages.OK) {
      onAccept()
    }
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) =
    LOG.info("${project.name}: ${fromUser.name} follows ${toUser.name}, so you follow ${toUser.name} now")
}

/** Marks the following requests that this client makes itself, so that their echo is not handled again. */
object UserRequestFollowingCookie {
  private val local = ThreadLocal.withInitial { false }

  val isLocalChange: Boolean get() = local.get()

  fun using(action: () -> Unit) {
    local.set(true)
    try { action() } finally { local.set(false) }
  }
}

/** Whether this user is the session's host. */
fun RdUserModel.isHost(): Boolean = userId.clientIdValue == ClientId.localId.value
