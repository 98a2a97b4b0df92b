package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** A user of a session, by the value of its client id. */
data class RdUserId(val clientIdValue: String)

/** A user as the session shows it: name and colour. */
data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)

/** What changes about a user while the session runs. */
class RdUserProperties(val connected: IProperty<Boolean> = Property(false))

/** A request that [userId] follow the one who asks; with [force] it is not asked first. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)

/** A follower of [fromUser] that now follows [toUser], whom [fromUser] follows. */
data class RdFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)

/** The users of a session as host and client share them. */
class UserModel {
  val users = ViewableMap<RdUserId, RdUserModel>()
  val userProperties = ViewableMap<RdUserId, RdUserProperties>()

  /** The users who follow this client. */
  val followers = ViewableList<RdUserId>()

  /** The user this client follows, if any. */
  val follow = Property<RdUserId?>(null)
  val followingRequest = Signal<RdUserFollowingRequest>()
  val stopFollowingRequest = Signal<RdUserId>()
  val followingRetarget = Signal<RdFollowingRetarget>()
  val jumpTo = Signal<RdUserId>()
}
