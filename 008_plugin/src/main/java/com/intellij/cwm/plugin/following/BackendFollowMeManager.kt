package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.util.lifetime

/** The host's follow-me manager: its own user is there from the start, and its users change on the UI thread. */
class BackendFollowMeManager(project: Project) : FollowMeManager(project.lifetime) {
  init {
    initializeHostUser(project.lifetime)
  }

  override fun assertIsDispatchThread() = ThreadingAssertions.assertEventDispatchThread()

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    LOG.info("${getUser(who).name} follows ${getUser(transitiveFollowId).name} now, whom ${whomUser.name} follows")
  }

  companion object {
    private val LOG = Logger.getInstance(BackendFollowMeManager::class.java)
  }
}
