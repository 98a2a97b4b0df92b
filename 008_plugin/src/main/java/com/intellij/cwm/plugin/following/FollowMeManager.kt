package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * Keeps the registry of users in a shared session, keyed by ClientId, together with each user's
 * properties, color bucket and whom they follow. registerUser adds a user and ties its removal to
 * the given Lifetime, and the connectable-user map and per-user connected flags are kept in step
 * with the user map through reactive flows. registerFollower and unregisterFollower edit a map in
 * which each key follows its value, and registerFollower points a new follower straight at the
 * final target when the target already follows someone. The registration, lookup and
 * follower-editing methods first call assertIsDispatchThread, so they are expected to run on one
 * thread.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
  companion object {
    private val LOG = Logger.getInstance(FollowMeManager::class.java)

    /**
     * Throws rather than returning null when the project has no such service.
     */
    fun getInstance(project: Project): FollowMeManager =
      project.getService(FollowMeManager::class.java) ?: throw serviceNotFoundError(project, FollowMeManager::class.java)

    // Per-position masks used when unpacking the packed string blobs
    private val blobMask = intArrayOf(96, 123, 40, 79, 67, 99, 52)

    // Start key for each string, chosen by the string's first character
    private val keyTable = intArrayOf(
      131, 30, 160, 189, 231, 109, 145, 2, 226, 67,
      118, 0, 210, 192, 69, 103, 120, 138, 59, 119,
      163, 196, 12, 16, 104, 229, 195, 60, 207, 253,
      5, 190, 68, 11, 126, 63, 121, 221, 157, 154,
      76, 58, 125, 234, 151, 241, 40, 173, 239, 186,
      127, 31, 26, 111, 203, 84, 4, 48, 188, 97,
      146, 191, 211, 136, 124, 77, 15, 8, 47, 180,
      44, 248, 156, 254, 113, 38, 105, 27, 200, 161,
      176, 107, 235, 35, 54, 81, 139, 150, 182, 212,
      201, 175, 94, 153, 232, 199, 64, 39, 61, 193,
      14, 52, 7, 148, 250, 53, 79, 202, 95, 246,
      172, 65, 90, 194, 240, 155, 50, 187, 28, 34,
      74, 92, 102, 43, 19, 222, 51, 243, 25, 166,
      75, 206, 78, 37, 100, 23, 230, 87, 73, 9,
      129, 237, 56, 20, 227, 49, 142, 42, 62, 66,
      116, 225, 179, 228, 10, 24, 158, 233, 115, 41,
      85, 215, 33, 152, 169, 236, 98, 13, 82, 198,
      238, 32, 86, 220, 219, 197, 249, 141, 132, 45,
      185, 114, 22, 217, 214, 170, 72, 184, 133, 71,
      117, 224, 162, 93, 46, 183, 123, 55, 255, 108,
      29, 208, 89, 181, 99, 171, 21, 101, 106, 209,
      205, 70, 147, 36, 140, 80, 144, 177, 218, 251,
      168, 96, 242, 137, 112, 252, 3, 88, 110, 17,
      149, 167, 83, 91, 6, 128, 178, 159, 143, 244,
      135, 247, 245, 223, 204, 134, 18, 130, 174, 1,
      122, 165, 164, 213, 57, 216
    )

    /**
     * Both tables have 33 slots; decodedStrings caches what decodeString produces for each slot,
     * so every entry is decoded at most once.
     */
    private val encryptedStrings: Array<String?> = unpackStringTable()
    private val decodedStrings = arrayOfNulls<String>(33)

    // Splits the packed blobs into length-prefixed chunks and unmasks each of them
    private fun unpackStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(33)
      var count = 0
      // Each blob is read as a run of chunks: the first chunk's length comes from the triple, and
      // each later length is the character just after the previous chunk, which the index++ at the
      // top of the loop then skips.
      for ((blob, firstLength, key) in listOf(Triple("", 8, 99), Triple("", 13, 104))) {
        var index = -1
        var length = firstLength
        while (true) {
          index++
          if (blob.isEmpty()) break // the encoded data is left out of this copy
          val chars = blob.substring(index, index + length).toCharArray()
          for (j in chars.indices) {
            // Every character is XORed with the triple's key combined with a mask that cycles
            // through seven positions.
            chars[j] = (chars[j].code xor (key xor blobMask[j % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          index += length
          if (index >= blob.length) break
          length = blob[index].code
        }
      }
      return table
    }

    // Decodes a table string lazily and caches the result
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // The selector and salt pick the slot, and only the low 16 bits are kept as the index.
      val index = (selector xor salt xor 0xffffeba7.toInt()) and 0xffff
      if (index >= encryptedStrings.size || encryptedStrings[index] == null) return "" // entry left out of this copy
      val cached = decodedStrings[index]
      if (cached != null) return cached
      val chars = encryptedStrings[index]!!.toCharArray()
      // The starting offset comes from the table, chosen by the low byte of the entry's first
      // character.
      val start = keyTable[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Two 8-bit keys come from the low and high bytes of seed xor salt, less the offset and
      // wrapped back into 0..255.
      var evenKey = (mixed and 0xff) - start
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - start
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Each key is rotated right by 3 within 8 bits and mixed with the character just
          // produced, so every character depends on the earlier ones at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * The source of truth for users; the connectable-user map and the connected flags in the
   * properties are derived from it.
   */
  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  val users: IViewableMap<ClientId, RdUserModel> get() = myUsers

  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()
  init {
    // For the manager's lifetime, each model added here gets a ConnectableUser whose connected
    // flag starts as true, and the mirror keeps following later changes to myUsers.
    myUsers.flowInto(lifetime, myConnectableUsers) { userModel ->
      ConnectableUser(userModel, Property(true))
    }
  }
  val connectableUsers: IViewableMap<ClientId, ConnectableUser> get() = myConnectableUsers

  /**
   * A copy filtered by the current connected value, so it does not update when users connect or
   * disconnect later.
   */
  val connectedUsers: Map<ClientId, ConnectableUser> get() =
    myConnectableUsers.toMap().filter { it.value.connected.value }

  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()
  val userProperties: IViewableMap<RdUserId, RdUserProperties> get() = myUserProperties

  /**
   * Key follows value, so each user follows at most one other user at a time.
   */
  private val myFollowers = ViewableMap<ClientId, ClientId>()
  public val followers: IViewableMap<ClientId, ClientId> get() = myFollowers

  val telephonyUsersCounter : OptProperty<Int> = OptProperty(0)

  /**
   * A list, not a set: equal buckets may be held more than once, and remove drops only one
   * occurrence.
   */
  private val occupiedColorBuckets = mutableListOf<Int>()

  protected abstract fun assertIsDispatchThread()

  @Suppress("SameParameterValue")
  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  /**
   * Registers the local client under the host user name; the given lifetime decides when the host
   * entry goes away.
   */
  protected fun initializeHostUser(lifetime: Lifetime) {
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  private var nextId = 0

  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    assertIsDispatchThread()
    assert(!myUsers.containsKey(clientId)) { decodeString(1662982641, 1662982861, 137673513693778L.toInt()) + clientId }

    // The bucket is computed with the buckets already taken, then marked as taken.
    val colorIndex = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(colorIndex)

    val userId = RdUserId(clientId.value)
    val userProperties = RdUserProperties()

    // The view is set up before the model is added, so the ConnectableUser created for it is seen
    // and its connected flag flows into userProperties.connected while that entry lives.
    connectableUsers.view(lifetime) { userlt, entry ->
      if (entry.key.value == userId.clientIdValue) {
        entry.value.connected.flowInto(userlt, userProperties.connected)
      }
    }
    myUserProperties[userId] = userProperties

    val model = RdUserModel(userId, userName, colorIndex)
    myUsers[clientId] = model
    Companion.LOG.debug {
      decodeString(1662982640, 1662977802, 137673513693778L.toInt()) + userName +
        decodeString(1662982643, 1662983889, 137673513693778L.toInt()) + clientId.value
    }

    // Undoes the registration: frees the color bucket, drops the user, its properties and its own
    // follow link, and removes rather than retargets everyone who followed it.
    lifetime.onTermination {
      assertIsDispatchThread()
      assert(myUsers.containsKey(clientId)) { decodeString(1682619683, 1682612133, 87400901858969L.toInt()) + clientId.value }
      Companion.LOG.debug {
        decodeString(1682619680, -1682617722, 87400901858969L.toInt()) + userName +
          decodeString(1682619681, 1682606821, 87400901858969L.toInt()) + clientId.value
      }
      occupiedColorBuckets.remove(colorIndex)
      myUsers.remove(clientId)
      myUserProperties.remove(userId)
      myFollowers.remove(clientId)
      // Loops over a copy so entries can be removed inside the loop.
      for ((follower, followed) in myFollowers.toList()) {
        if (followed == clientId) {
          myFollowers.remove(follower)
        }
      }
    }
  }

  /**
   * Throws IllegalStateException for a ClientId that is not registered.
   */
  fun getUser(clientId: ClientId): RdUserModel {
    assertIsDispatchThread()
    return myUsers[clientId] ?: throw IllegalStateException(decodeString(-1012274015, 1012295109, 35666420696846L.toInt()) + clientId)
  }

  /**
   * Returns null instead of throwing when no properties exist for the id.
   */
  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return myUserProperties[rdUserId]
  }

  @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    assertIsDispatchThread()
    // Builds the RdUserId from clientId.value the same way registerUser does, and throws when
    // nothing is stored under it.
    return myUserProperties[RdUserId(clientId.value)] ?: throw IllegalStateException(decodeString(2135552529, -2135537289, 88830673033660L.toInt()) + clientId)
  }

  fun registerFollower(who: ClientId, whom: ClientId) {
    assertIsDispatchThread()
    assert(who != whom) { decodeString(-827961773, -827976782, 116407326582265L.toInt()) + who }

    // Both lookups throw before any follower entry changes if either user is unregistered.
    val whoUser = getUser(who)
    val whomUser = getUser(whom)

    Companion.LOG.info(decodeString(-827961776, -827973300, 116407326582265L.toInt()) + whoUser.name +
      decodeString(-827961775, 827959850, 116407326582265L.toInt()) + who +
      decodeString(-827961778, 827954083, 116407326582265L.toInt()) + whomUser.name +
      decodeString(-827961777, 827980094, 116407326582265L.toInt()) + whom)

    // Read before the overwrite below, so this is what whom followed beforehand.
    val following = followers[whom]

    myFollowers[who] = whom

    if (following == null) return // no retargeting
    if (following == who) return // would create cycle

    // Example: B follows C and A asks to follow B, so following is C; A is first set to B, then
    // moved to C, and onFollowingRetargeted(C, A, B's model) is called. Only one hop is taken. If
    // B followed A instead, A stays on B and the pair becomes mutual.
    myFollowers[who] = following
    onFollowingRetargeted(following, who, whomUser)
  }

  fun unregisterFollower(who: ClientId) {
    assertIsDispatchThread()
    val whoUser = getUser(who)
    Companion.LOG.info(decodeString(-2004758357, 2004770323, 19363717331743L.toInt()) + whoUser.name +
      decodeString(-2004758356, -2004767109, 19363717331743L.toInt()) + who +
      decodeString(-2004758355, -2004776844, 19363717331743L.toInt()))
    // Only who's own link goes; users following who keep following it.
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId) = isFollowing(ClientId.localId, whom)

  fun isClientFollowingHost(who: ClientId) = isFollowing(who, ClientId.localId)

  /**
   * Checks the direct link only, not a chain of follows.
   */
  fun isFollowing(who: ClientId, whom: ClientId) = followers[who] == whom

  /**
   * True only when each of the two users follows the other directly.
   */
  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
    return isFollowing(user1, user2) && isFollowing(user2, user1)
  }

  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean {
    return isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)
  }

  /**
   * Scans every follower entry and returns the keys whose followed user is whom.
   */
  fun getFollowers(whom: ClientId) = followers.entries.filter { it.value == whom }.map { it.key }.toList()

  /**
   * Same list without the local host.
   */
  fun getFollowersWithoutHost(whom: ClientId) = getFollowers(whom).filter { it != ClientId.localId }.toList()
}
