/*
 * Turns the caches of a suspending action update session into protocol models: presentations,
 * group children and inline actions, each keyed by an action id. dumpUpdateSessionCaches walks the
 * caches once and sorts each entry by its cache key. It then fetches presentations, in parallel,
 * for groups whose children were cached but whose presentation was not. It can also hand the
 * result to checkResultForTargetGroup, which only logs errors. Cache keys, the key name and the
 * log texts come from decryptString, which decodes entries of encryptedStrings on first use and
 * keeps them in decryptedStrings under the same index.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-character XOR values used while unpacking the encoded string blocks
private val SEGMENT_XOR_TABLE = intArrayOf(54, 48, 72, 2, 34, 83, 65)

// Start key for decoding, selected by the first character of an encoded string
private val STRING_KEY_TABLE = intArrayOf(
  180, 66, 224, 103, 85, 160, 122, 229, 249, 174,
  67, 161, 144, 102, 255, 134, 165, 205, 44, 223,
  213, 208, 148, 94, 56, 107, 54, 13, 93, 181,
  164, 209, 184, 203, 239, 149, 76, 172, 90, 130,
  41, 120, 252, 19, 80, 77, 109, 35, 57, 162,
  6, 230, 37, 233, 32, 15, 237, 190, 49, 235,
  222, 139, 78, 22, 55, 154, 113, 135, 196, 231,
  34, 88, 153, 75, 82, 129, 95, 33, 188, 60,
  211, 100, 74, 194, 8, 247, 253, 151, 69, 250,
  40, 207, 187, 64, 108, 241, 91, 127, 254, 178,
  218, 236, 210, 68, 52, 171, 175, 147, 50, 155,
  217, 132, 114, 7, 87, 159, 84, 99, 105, 232,
  5, 198, 42, 240, 202, 156, 191, 65, 136, 137,
  167, 248, 79, 17, 46, 63, 182, 216, 30, 138,
  48, 43, 168, 104, 14, 206, 244, 3, 128, 59,
  225, 195, 141, 0, 220, 219, 124, 110, 98, 1,
  12, 36, 143, 146, 96, 215, 24, 97, 140, 123,
  145, 201, 86, 118, 150, 101, 183, 73, 83, 25,
  197, 125, 20, 112, 10, 166, 47, 242, 115, 169,
  16, 116, 29, 92, 152, 81, 26, 18, 246, 192,
  199, 163, 89, 61, 28, 227, 4, 176, 106, 71,
  179, 251, 157, 221, 186, 193, 204, 238, 39, 53,
  200, 177, 62, 58, 189, 126, 185, 214, 226, 23,
  243, 38, 228, 21, 51, 9, 117, 212, 170, 133,
  245, 11, 121, 70, 131, 45, 119, 31, 158, 111,
  72, 27, 234, 142, 2, 173
)

// Strings are stored encoded in two length-prefixed blocks and unpacked here once
private val encryptedStrings: Array<String?> = run {
  // Sixteen slots: a block sequence with more than sixteen segments would make count run past the
  // array and throw.
  val result = arrayOfNulls<String>(16)
  var count = 0
  var data = ""
  var dataLength = data.length
  // The first segment's length is not stored in the data, so it is set here; every later segment
  // is preceded by one character holding its length.
  var segmentLength = 'W'.code
  var position = -1
  var key = 102
  var firstBlock = true
  while (true) {
    if (data.isEmpty()) break // the encoded data is left out of this copy
    // Starting at -1 makes this increment land on 0 for the first segment, and later step past
    // each length-prefix character.
    position++
    val chars = data.substring(position, position + segmentLength).toCharArray()
    for (index in chars.indices) {
      // Each character is XORed with the block key combined with a table value that repeats every
      // seven characters.
      chars[index] = (chars[index].code xor (key xor SEGMENT_XOR_TABLE[index % 7])).toChar()
    }
    result[count++] = String(chars).intern()
    // After this step, position points at the next length prefix if the block has more data.
    position += segmentLength
    if (position < dataLength) {
      segmentLength = data[position].code
      continue
    }
    // Only two blocks exist, so finishing the second ends the loop.
    if (!firstBlock) {
      break
    }
    // The second block has its own first-segment length and key.
    data = ""
    dataLength = data.length
    segmentLength = 0x1a
    position = -1
    key = 119
    firstBlock = false
  }
  result
}

/**
 * Memo for decoded strings, indexed like encryptedStrings.
 */
private val decryptedStrings = arrayOfNulls<String>(16)

private fun decryptString(first: Int, second: Int, seed: Int): String {
  // The index is masked to 16 bits but must fall in 0..15, or the array access throws.
  val index = (first xor seed xor 0x40b5) and 0xffff
  if (decryptedStrings[index] == null) {
    // A missing entry yields an empty string, which is not memoized.
    val chars = (encryptedStrings[index] ?: return "").toCharArray() // entry left out of this copy
    // The low byte of the first character picks the offset that both keys start from.
    val offset = STRING_KEY_TABLE[chars[0].code and 0xff]
    val mixed = second xor seed
    // The keys wrap into 0..255, e.g. a low byte of 10 with offset 180 gives -170 + 256 = 86.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate keys. After each character, its key is rotated right by
    // 3 within eight bits and XORed with the decoded character. For example, 1 becomes 32 before
    // that XOR. Each key therefore depends on the earlier output at the same parity.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interned and stored so that later calls with the same index skip decoding.
    decryptedStrings[index] = String(chars).intern()
  }
  return decryptedStrings[index]!!
}

internal val LOG: Logger = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * The key name is decoded when this file's properties are first initialized.
 */
internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> =
  Key.create(decryptString(1678875630 + 10384, 1678875630 + 25500, 134262356542661L.toInt()))

/**
 * Collects presentations and children from the caches of [updateSession], skipping frontend-only actions.
 * Presentations of groups that were only visited for their children are requested asynchronously.
 *
 * @param updateSession - session whose cached presentations and children are dumped.
 * @param session
 * @param converter - Convert action to model
 * @param options - options for converter
 * @param targetGroup - group the result is checked against, if not null.
 * @return triple of presentations, children and inline actions.
 */
suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  // Suspends until the service is available; it supplies ids for actions that have no other id.
  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)
  // presentationSet holds ids whose presentation was cached; childrenMap maps ids of groups with
  // cached children back to their action.
  val presentationSet = HashSet<String>()
  val childrenMap = HashMap<String, AnAction>()

  val presentationResult = ArrayList<ActionIdAndPresentationModel>()
  val childrenResult = ArrayList<GroupIdAndChildrenModel>()
  val inlineActions = ArrayList<GroupIdAndChildrenModel>()

  // The callback runs once per cached entry; every return only ends that entry.
  updateSession.visitCaches { action, key, value ->
    if (action is Separator || action is EmptyAction) {
      return@visitCaches
    }

    if (action is CompositeIdWrapperGroup) {
      return@visitCaches
    }

    if ((action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) {
      return@visitCaches
    }

    // Fallback order is provider id, then merge id, then an id created by the holder. The id is
    // computed before the key checks, so an entry matching neither key still gets one.
    val actionId = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId ?: dynamicIdsHolder.getOrCreateId(action)

    if (key == decryptString(714855780 + 33576, 714855780 + 16257, 126607760824371L.toInt())) {
      val presentation = value as Presentation
      val presentationModel = toModel(presentation, action)
      presentationResult.add(ActionIdAndPresentationModel(actionId, presentationModel))
      presentationSet.add(actionId)

      // Inline actions are kept in a client property of the presentation
      val inlineChildren = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS) ?: return@visitCaches
      // Inline children the converter cannot model are dropped.
      val inlineActionModels = inlineChildren.mapNotNull { inlineChild -> converter.createModel(inlineChild, options) }

      inlineActions.add(GroupIdAndChildrenModel(actionId, inlineActionModels))
      return@visitCaches
    }

    if (key == decryptString(714855780 + 33577, 714855780 + 15197, 126607760824371L.toInt())) {
      @Suppress("UNCHECKED_CAST") val actionChildren = value as List<AnAction>
      val childrenForAction = actionChildren.mapNotNull { it ->
        if ((it as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) {
          // Frontend-only children are left out
          null
        }
        else {
          converter.createModel(it, options)
        }
      }
      childrenResult.add(GroupIdAndChildrenModel(actionId, childrenForAction))
      // Actions sharing an id overwrite each other here, but each still adds its own
      // childrenResult entry.
      childrenMap[actionId] = action
    }
  }

  // coroutineScope returns only after every async finishes; one failure cancels the others and is
  // rethrown.
  coroutineScope {
    childrenResult
      .filterNot { it.id in presentationSet }
      .map {
        async {
          // The non-null assertion holds because every childrenResult id was put into childrenMap
          // during the visit.
          val action = childrenMap[it.id]!!
          val presentation = updateSession.presentationSuspend(action)
          ActionIdAndPresentationModel(it.id, toModel(presentation, action))
        }
      }.awaitAll()
      .toCollection(presentationResult)
  }

  if (targetGroup != null) {
    checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, childrenMap)
  }

  return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(targetGroup: ActionGroup,
                                      session: ClientAppSession,
                                      presentations: List<ActionIdAndPresentationModel>,
                                      children: List<GroupIdAndChildrenModel>,
                                      childrenMap: java.util.HashMap<String, AnAction>) {
  // An empty result for the requested group is logged with the group's class and id.
  if (presentations.isEmpty() && children.isEmpty()) {
    val actionId = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error(decryptString(-39321000 - 58632, -39321000 - 45055, 9483248426471L.toInt()) +
              targetGroup.javaClass.name +
              decryptString(-39321000 - 58631, -39321000 - 55905, 9483248426471L.toInt()) + actionId)
  }
  else {
    // A wrapper group is checked action by action; any other group is checked alone.
    val actions = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
    val missingIds = actions
      .asSequence()
      .filterIsInstance<ActionGroup>()
      .mapNotNull {
        val id = BackendActionIdProvider.getId(it, session)
        // A null id gives a null lookup, so mapNotNull drops it instead of reporting it.
        if (childrenMap[id] == null) id else null
      }
      .joinToString(decryptString(-39321000 - 58625, -39321000 - 55810, 9483248426471L.toInt()))
    // Only ActionGroup actions without cached children are reported, joined into one message.
    if (missingIds.isNotEmpty()) {
      LOG.error(decryptString(-39321000 - 58628, -39321000 - 34865, 9483248426471L.toInt()) + missingIds)
    }
  }
}
