package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

class ThinClientUserManager(project: Project) : UserManager(project) {
    companion object {
        private val SEGMENT_MASKS = intArrayOf(8, 40, 81, 37, 11, 123, 62)

        private val KEY_TABLE = intArrayOf(
            161, 157, 172, 30, 166, 187, 1, 107, 4, 47, 140, 200, 190, 203, 136, 65,
            29, 16, 207, 45, 13, 11, 77, 201, 110, 216, 8, 168, 195, 245, 105, 106,
            243, 149, 198, 173, 3, 12, 199, 210, 37, 20, 250, 124, 83, 135, 51, 119,
            69, 229, 128, 7, 104, 53, 194, 160, 134, 28, 179, 163, 154, 85, 46, 129,
            220, 35, 81, 223, 14, 188, 100, 141, 89, 169, 109, 17, 73, 78, 185, 209,
            230, 34, 60, 94, 253, 233, 222, 93, 202, 95, 98, 244, 215, 15, 225, 175,
            131, 191, 206, 127, 55, 217, 22, 59, 102, 21, 92, 112, 251, 252, 9, 211,
            44, 5, 116, 113, 19, 178, 36, 159, 10, 40, 255, 125, 126, 193, 91, 2,
            130, 227, 234, 42, 221, 88, 249, 208, 54, 147, 184, 121, 212, 151, 48, 139,
            254, 219, 165, 58, 115, 228, 108, 170, 142, 133, 204, 176, 103, 41, 132, 235,
            232, 213, 72, 162, 148, 67, 57, 183, 123, 63, 186, 84, 38, 75, 224, 241,
            145, 86, 231, 79, 80, 33, 61, 143, 87, 171, 56, 111, 39, 226, 218, 197,
            31, 50, 82, 180, 205, 74, 49, 236, 0, 6, 62, 189, 97, 118, 150, 138,
            237, 137, 66, 101, 99, 146, 177, 164, 214, 24, 90, 70, 240, 122, 192, 158,
            238, 155, 117, 181, 120, 71, 153, 76, 114, 247, 242, 144, 167, 156, 26, 27,
            239, 246, 96, 64, 196, 18, 25, 43, 68, 182, 52, 152, 174, 23, 248, 32,
        )

        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Unpacks the length-prefixed string table from two packed blobs.
        init {
            val unpacked = arrayOfNulls<String>(31)
            var count = 0
            var blob = ""
            var length = blob.length
            var segmentLength = 7
            var key = 51
            var offset = -1
            var lastBlob = false
            while (true) {
                offset++
                if (blob.isEmpty()) break // the encoded data is left out of this copy
                val chars = blob.substring(offset, offset + segmentLength).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor SEGMENT_MASKS[j % 7])).toChar()
                }
                unpacked[count++] = String(chars).intern()
                offset += segmentLength
                if (offset < length) {
                    segmentLength = blob[offset].code
                    continue
                }
                if (lastBlob) break
                lastBlob = true
                blob = ""
                length = blob.length
                segmentLength = 8
                key = 23
                offset = -1
            }
            encryptedStrings = unpacked
            decryptedStrings = arrayOfNulls(31)
        }

        private val logger = Logger.getInstance(ThinClientUserManager::class.java)

        // Returns the table string selected by id and seed, decoding it on first use.
        private fun decryptString(id: Int, key: Int, seed: Int): String {
            val index = (id xor seed xor 0x356) and 0xffff
            if (index >= encryptedStrings.size || encryptedStrings[index] == null) return "" // entry left out of this copy
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val shift = KEY_TABLE[chars[0].code and 0xff]
                val mixed = key xor seed
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }

    private lateinit var model: UserModel

    fun getCwmActionsAllowed(): Boolean {
        return !FrontendProcessInfo.isController()
    }

    internal fun bindWithModel(userModel: UserModel) {
        model = userModel

        connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
            val userProperties = model.userProperties[connectableUser.user.userId] ?: return@view
            userProperties.connected.flowInto(connectableUserLt, connectableUser.connected)
        }

        model.users.view(serviceLifetime) { lt, _, user ->
            val sanitizedUser = sanitizeUser(user)
            registerUser(lt, sanitizedUser)
        }

        model.followers.view(serviceLifetime) { lt, _, userId ->
            val seed = 12824460897268L.toInt()
            val user = model.users[userId] ?: throw IllegalStateException(
                decryptString(-311449427, -311450218, seed) + userId + decryptString(-311449422, -311428018, seed)
            )
            logger.debug {
                decryptString(-311449421, 311459208, seed) + user.userId.clientIdValue +
                    decryptString(-311449424, -311453977, seed) + user.name
            }
            followersList.addUnique(lt, user)
        }

        model.follow.advise(serviceLifetime) { userId ->
            val seed = 41079187373609L.toInt()
            if (userId == null) {
                logger.debug { decryptString(2120154476, -2120125585, seed) }
            } else {
                logger.debug { decryptString(2120154475, -2120137213, seed) + userId }
            }
            leadProperty.value = if (userId == null) null else model.users[userId]
        }

        model.followingRequest.advise(serviceLifetime) { request ->
            if (UserRequestFollowingCookie.isLocalChange) return@advise

            val seed = 120157561481082L.toInt()
            val user = model.users[request.userId] ?: throw IllegalStateException(
                decryptString(1556407354, 1556400850, seed) + request.userId +
                    decryptString(1556407355, -1556408006, seed)
            )
            logger.debug {
                decryptString(1556407348, 1556402585, seed) + user.userId.clientIdValue +
                    decryptString(1556407349, -1556387884, seed) + user.name
            }
            UserNotifications.askForFollowOtherUser(project, user, request.force) { startFollowing(user) }
        }

        model.stopFollowingRequest.advise(serviceLifetime) { userId ->
            if (UserRequestFollowingCookie.isLocalChange) return@advise

            val seed = 50148499237565L.toInt()
            if (me.value?.userId != userId) {
                throw IllegalStateException(decryptString(461089264, -461102066, seed))
            }
            if (lead.value == null) return@advise

            logger.debug { decryptString(461089271, -461097115, seed) }
            stopFollowing()
            GuestNotifications.showFollowingStoppedNotification(project)
        }

        model.followingRetarget.advise(serviceLifetime) { retarget ->
            UserNotifications.showFollowingRetargetNotification(project, retarget.fromUser, retarget.toUser)
        }

        application.invokeLater {
            sessionEnabledProperty.set(true)
        }
    }

    private fun sanitizeUser(user: RdUserModel): RdUserModel {
        // Strip characters that are not allowed in user names.
        val sanitizedName = RdConstants.notAllowedNameCharactersRegex.replace(user.name, "")
        return RdUserModel(
            userId = user.userId,
            name = sanitizedName,
            colorBucket = user.colorBucket,
        )
    }

    override fun jumpTo(user: RdUserModel) {
        logger.debug { decryptString(-1978434726, 1978448527, 92004810979337L.toInt()) + user.userId }
        model.jumpTo.fire(user.userId)
    }

    fun startFollowing(user: RdUserModel) {
        val userId = model.users.entries.singleOrNull { it.value == user }?.key
        model.follow.value = userId
        recentLead = Property(lead.value)
    }

    fun stopFollowing() {
        val recentLeadView = Property(lead.value)
        model.follow.value = null
        recentLead = recentLeadView
    }

    fun requestFollowing(user: RdUserModel, force: Boolean) {
        UserRequestFollowingCookie.using {
            model.followingRequest.fire(RdUserFollowingRequest(userId = user.userId, force = force))
        }
    }

    fun requestStopFollowing(user: RdUserModel) {
        UserRequestFollowingCookie.using {
            model.stopFollowingRequest.fire(user.userId)
        }
    }

    fun getUserById(id: RdUserId): RdUserModel? = model.users[id]

    override fun getUserProperties(user: RdUserModel): RdUserProperties? = model.userProperties[user.userId]

    override fun createUserActions(user: RdUserModel): List<AnAction> {
        val session = ThinClientUnattendedHostControlHost.getInstance().session.value?.model?.session?.value
        return if (session != null && !user.isHost()) {
            super.createUserActions(user) + listOf(Separator(), createKickAction(session, user))
        } else {
            super.createUserActions(user)
        }
    }
}
