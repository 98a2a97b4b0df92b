/*
 * Three tests of the Code With Me user layer, each built on its own CwmTestProject. The first
 * binds a ThinClientUserManager to a fresh UserModel and changes only the model, then checks what
 * the manager shows: user names, connection flags, the user being followed, the kick action and
 * removal. The second calls FollowMeManager directly on the event dispatch thread and ends one
 * user's session lifetime to drop that user. The third compares the balloon ids with the
 * notification DisplayId entries.
 */
package com.intellij.cwm

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.frontend.users.ThinClientUserManager
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.statistics.CwmHostBalloonIdsHolder
import com.intellij.cwm.plugin.ui.CWMHostNotifications
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost
import com.jetbrains.thinclient.unattendedHost.UnattendedHostControlModel
import com.jetbrains.thinclient.unattendedHost.UnattendedHostControlSession
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSession
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.EventQueue

class UsersAndFollowingTest {
  @Test
  fun `the thin client's user manager adds, updates and removes the session's users and follows the one the model names`() {
    // The cast expects getInstance to return the thin-client implementation; any other type fails
    // here with ClassCastException.
    val manager = UserManager.getInstance(CwmTestProject()) as ThinClientUserManager
    val model = UserModel()
    // The model is bound while still empty, so every later assertion checks how the manager reacts
    // to changes made after this call.
    manager.bindWithModel(model)
    val ann = RdUserId("ann")
    // The properties are stored before the user entry, so they already exist when the user
    // appears.
    model.userProperties[ann] = RdUserProperties()
    model.users[ann] = RdUserModel(ann, "A\u0007nn", 1)

    assertEquals("Ann", manager.users[ann]!!.name)
    // The manager's property object is kept, and then only the model's property is set, so the
    // check shows that the manager's value follows the model's.
    val connected = manager.connectableUsers[ann]!!.connected
    assertFalse(connected.value)
    model.userProperties[ann]!!.connected.value = true
    assertTrue(connected.value)

    // Following works both ways: setting the model's follow sets the manager's lead, and
    // stopFollowing clears the model back to null.
    model.follow.value = ann
    assertEquals(ann, manager.lead.value?.userId)
    manager.stopFollowing()
    assertNull(model.follow.value)

    val hostSession = UnattendedHostSession()
    // A host control session must be installed first, so the kick action has a session to send to.
    ThinClientUnattendedHostControlHost.getInstance().session.value = UnattendedHostControlSession(UnattendedHostControlModel().also { it.session.value = hostSession })
    val kicked = mutableListOf<RdUserId>()
    hostSession.kick.advise(LifetimeDefinition()) { kicked += it }
    // The last action for a user is expected to be the kick; it is run with an event that has no
    // data and an empty place.
    manager.createUserActions(manager.users[ann]!!).last().actionPerformed(AnActionEvent.createEvent({ null }, null, "", ActionUiKind.POPUP, null))
    assertEquals(listOf(ann), kicked)

    // Removing the user from the model is expected to clear both the user map and the connectable
    // map.
    model.users.remove(ann)
    assertNull(manager.users[ann])
    assertTrue(manager.connectableUsers.isEmpty())
  }

  @Test
  fun `follow-me follows, hands a follower on to whom its lead follows, and stops following`() = EventQueue.invokeAndWait {
    val following = FollowMeManager.getInstance(CwmTestProject())
    val host = ClientId.localId
    val ann = ClientId("ann")
    val bob = ClientId("bob")
    val annSession = LifetimeDefinition()
    following.registerUser(annSession, ann, "Ann")
    following.registerUser(LifetimeDefinition(), bob, "Bob")
    // The count is 3 because the local host id is already a user; Ann and Bob make the other two.
    assertEquals(3, following.users.size)

    following.registerFollower(ann, host)
    assertTrue(following.isClientFollowingHost(ann))
    // Bob follows Ann, who follows the host, so Bob is expected to be reported as following the
    // host.
    following.registerFollower(bob, ann)
    assertTrue(following.isFollowing(bob, host))

    following.unregisterFollower(bob)
    assertFalse(following.isFollowing(bob, host))
    // Ending Ann's session lifetime is expected to remove Ann both as a user and as a follower of
    // the host.
    annSession.terminate()
    assertTrue(following.getFollowers(host).isEmpty())
    assertFalse(following.users.containsKey(ann))
  }

  @Test
  fun `the balloon ids holder reports every host balloon id`() {
    // The ids must match the DisplayId values in declaration order.
    assertEquals(CWMHostNotifications.DisplayId.entries.map { it.value }, CwmHostBalloonIdsHolder().getBalloonIds())
  }
}
