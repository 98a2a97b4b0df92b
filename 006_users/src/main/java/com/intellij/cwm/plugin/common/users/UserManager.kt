package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSession

/** A session user together with whether it is connected now. */
class ConnectableUser(val user: RdUserModel, val connected: IProperty<Boolean>)

/** The users of a project's session, who follows whom, and whether the session is on. */
abstract class UserManager(val project: Project) : LifetimedService() {
  private val myUsers = ViewableMap<RdUserId, RdUserModel>()
  val users: IViewableMap<RdUserId, RdUserModel> get() = myUsers

  private val myConnectableUsers = ViewableMap<RdUserId, ConnectableUser>()
  val connectableUsers: IViewableMap<RdUserId, ConnectableUser> get() = myConnectableUsers

  protected val followersList = ViewableList<RdUserModel>()
  val followers: IViewableList<RdUserModel> get() = followersList

  protected val leadProperty = Property<RdUserModel?>(null)
  val lead: IPropertyView<RdUserModel?> get() = leadProperty

  /** The user followed last, kept after following stops. */
  var recentLead: IPropertyView<RdUserModel?> = Property(null)
    protected set

  /** This client's own user. */
  val me = Property<RdUserModel?>(null)

  protected val sessionEnabledProperty = Property(false)
  val sessionEnabled: IPropertyView<Boolean> get() = sessionEnabledProperty

  /** Shows [user] in the session for as long as [lifetime] lives. */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    myUsers[user.userId] = user
    myConnectableUsers[user.userId] = ConnectableUser(user, Property(false))
    if (user.userId.clientIdValue == ClientId.current.value) me.value = user
    lifetime.onTermination {
      myConnectableUsers.remove(user.userId)
      myUsers.remove(user.userId)
      if (me.value == user) me.value = null
    }
  }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  open fun createUserActions(user: RdUserModel): List<AnAction> = emptyList()

  protected fun createKickAction(session: UnattendedHostSession, user: RdUserModel): KickUserAction = KickUserAction(session, user)

  /** Removes a user from the host's session. */
  class KickUserAction(private val session: UnattendedHostSession, val user: RdUserModel) : AnAction("Remove ${user.name}") {
    fun perform() = session.kick.fire(user.userId)

    override fun actionPerformed(e: AnActionEvent) {
      perform()
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UserManager =
      project.getService(UserManager::class.java) ?: throw serviceNotFoundError(project, UserManager::class.java)
  }
}
