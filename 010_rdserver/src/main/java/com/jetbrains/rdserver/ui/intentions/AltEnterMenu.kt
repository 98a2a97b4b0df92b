/*
 * Builds the client-side model of the Alt+Enter popup for one editor in a remote session, and
 * serves the client's execute, preview and submenu requests against it. Each intention becomes a
 * menu item with a numeric id, and the id maps let later client callbacks find the action again.
 * Execution and preview go through disposal, dumb-mode and read-action checks before they touch
 * PSI. A companion object keeps the enabled switch and a cached string decoder used for log
 * messages.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import javax.swing.Icon

/**
 * One instance serves one popup, and the ids it hands out are valid only for that instance.
 * createModel must run first, because it fills the maps that the execute, preview and expand
 * callbacks read.
 */
internal class AltEnterMenu(
  private val session: ClientProjectSession,
  private val editor: Editor,
  ) {
  /**
   * Holds top-level entries only, keyed by menu id. Entries are kept with their cached text,
   * options and fix offset. Submenu and child ids never land here, so lookups for them return
   * null.
   */
  private val itemsById: MutableMap<Int, IntentionActionWithTextCaching> = mutableMapOf()
  /**
   * Maps every id handed out, top-level or child, to the action to run or preview. Entries are
   * never removed, so ids from earlier submenu expansions still resolve.
   */
  private val actionsById: MutableMap<Int, IntentionAction> = mutableMapOf()

  /**
   * Sets the top-level items first, then wires the client callbacks, and only then sets
   * isPrepared. The client therefore never sees a prepared model with missing items or handlers.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)
    val items = convertItems(cachedIntentions, session)

    model.items.set(RdPopupMenuModelItems(items, 0, 0))
    // The handlers are suspend functions bound to the per-request lifetime, so a request can end
    // early when the client cancels it.
    model.executeItem.setSuspendPreserveClientId { itemLifetime, id -> executeItem(itemLifetime, id) }
    model.previewItem.setSuspendPreserveClientId { itemLifetime, id -> previewItem(itemLifetime, id) }
    // The client asks for a submenu by the id of its parent item. Only ids found in itemsById can
    // be expanded, and other ids are just logged at debug level together with the id.
    model.expandSubmenu.viewNotNull(lifetime) { _, expandRequest ->
      val key = 8983190629536L
      val item = itemsById[expandRequest.expandedItem]
      if (item == null) {
        LOG.debug(decode(1880985570 - 25779, -1880985570 + 6130, key.toInt()) + expandRequest.expandedItem)
      } else {
        LOG.debug(decode(1880985570 - 25777, 1880985570 - 13931, key.toInt()) + expandRequest.expandedItem)
        val submenu = RdPopupSubmenuModel(null, true, true)
        // Converts the parent's option actions again, which hands out fresh ids for them in
        // actionsById.
        submenu.items.set(RdPopupMenuModelItems(convertItems(item.optionActions, session), 0, 0))
        // The submenu gets an execute handler but no preview handler, so its options cannot be
        // previewed.
        submenu.executeItem.setSuspendPreserveClientId { itemLifetime, id -> executeItem(itemLifetime, id) }
        submenu.isPrepared.set(true)
        expandRequest.submenu.set(submenu)
      }
    }
    // Setting this flag after all items and handlers are in place is what tells the client the
    // menu can be shown.
    model.isPrepared.set(true)
    if (enabled) {
      ActionTimestamp.setFlag(arrayOfNulls(3))
    }

    return model
  }

  /**
   * Returns the result of invoking the action. An unknown id, a dead lifetime or a disposed
   * project or editor ends the call with true and nothing runs. Dumb-mode rejection or a missing
   * PSI file gives false. When enabled is set, it returns true at once.
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
    if (enabled) return true
    val intention = actionsById[id] ?: return true
    // Hides all open hints before any check, so they close even when the action then does not run.
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true

    // While indexing is under way, only dumb-aware actions can run, and the others are refused
    // here.
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(intention)) {
      return false
    }

    // Waits until the documents are committed, so the PSI file matches the editor text the action
    // will change.
    val file = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    }

    if (file == null) {
      return false
    } else {
      // Runs the invocation under a UI marker built from this intention.
      return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(
        IntentionActionFeelLuckyUiMarker.createToken(intention)) {
        // Invocation cannot be cancelled once it has started, so a cancel cannot leave the action
        // half applied.
        Cancellation.withNonCancelableSection().use {
          ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, intention, intention.text)
        }
      }
    }
  }

  /**
   * Computes a preview of an action's result for the client. Any failed check returns null, so a
   * null means no preview to show.
   */
  private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
    if (!isDisabled) return null
    val intention = actionsById[id] ?: return null
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) return null
    if(session.project.isDisposed) return null
    if(editor.isDisposed) return null

    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(intention)) {
      return null
    }

    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      // Checks the switch again inside the read action, because waiting for committed documents
      // can take time and the switch may change meanwhile.
      if (!isDisabled) return@constrainedReadAction null
      val file = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
      // Child ids have no itemsById entry, so their preview falls back to offset -1.
      val fixOffset = itemsById[id]?.fixOffset ?: -1
      val computable = IntentionPreviewComputable(session.project, intention, file, editor, fixOffset)
      val value = computable.call()
      // A preview value that toRd cannot convert gives null. If trace logging is on, its class
      // name and value are logged.
      val result = value.toRd()
      if (result == null) {
        if (LOG.isTraceEnabled) {
          val key = 93273825951432L
          val className = value::class.java.simpleName
          LOG.trace(decode(-21233340 + 63490, -21233340 + 37883, key.toInt()) + className +
                    decode(-21233340 + 63489, 21233340 - 47142, key.toInt()) + value)
        }
      }
      result
    }
  }

  /**
   * Keeps the actions this session may see, in the order of allActions. Each one gets its icon and
   * kind from the cached intentions.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return cachedIntentions.allActions
      .filter { isSupported(it.action, session) }
      .map {
        val icon = cachedIntentions.getIcon(it)
        val kind = getKind(cachedIntentions, it)
        return@map convertItem(it, icon, kind, session)
      }
  }

  /**
   * Checks the categories in a fixed order, and the first match wins. For example, an action
   * listed in both errorFixes and intentions is reported as ErrorFix. Actions in none of the lists
   * become Other.
   */
  private fun getKind(cachedIntentions: CachedIntentions, action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
    if (cachedIntentions.errorFixes.contains(action)) return RdPopupMenuItemKind.ErrorFix
    if (cachedIntentions.inspectionFixes.contains(action)) return RdPopupMenuItemKind.InspectionFix
    if (cachedIntentions.intentions.contains(action)) return RdPopupMenuItemKind.Intention
    if (cachedIntentions.gutters.contains(action)) return RdPopupMenuItemKind.Gutter
    if (cachedIntentions.notifications.contains(action)) return RdPopupMenuItemKind.Notification
    return RdPopupMenuItemKind.Other
  }

  private fun convertItem(
    item: IntentionActionWithTextCaching,
    icon: Icon?,
    kind: RdPopupMenuItemKind,
    session: ClientProjectSession
  ): RdPopupMenuModelItem {
    // Every item takes a new id from the shared counter, so ids do not repeat across top-level
    // items, children and submenu expansions.
    val id = idCounter.incrementAndGet()
    itemsById[id] = item
    val action = item.action
    actionsById[id] = action
    val children = item.optionActions
    return doConvertItem(action, id, icon, children, kind, session)
  }

  /**
   * Maps the platform priority one to one onto the model's priority. Actions that are not
   * PriorityAction get null.
   */
  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    // Unwrapping delegates lets a wrapped action still report the priority of the action inside
    // it.
    val unwrappedIntention = IntentionActionDelegate.unwrap(intention)

    if (unwrappedIntention is PriorityAction) {
      return when (unwrappedIntention.priority) {
        PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
        PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
        PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
        PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
        PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
      }
    }

    return null
  }

  /**
   * With enabled unset, a controller session sees every action and other sessions see all but
   * RunInspectionIntention. With enabled set, only controller sessions keep any items.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    if (!isDisabled) return projectSession.isController
    return if (projectSession.isController) true
    else {
      val result = action is RunInspectionIntention
      result.not()
    }
  }

  /**
   * Converts option actions into child items and passes them no children of their own. Nesting
   * therefore stops one level below the top-level items.
   */
  private fun convertItems(intentions: List<IntentionAction>, projectSession: ClientProjectSession): List<RdPopupMenuModelItem> {
    return intentions.filter { isSupported(it, projectSession) }.map {
      return@map convertItem(it, emptyList(), projectSession)
    }
  }

  /**
   * Only actions that are also AnAction instances can have an id, and ActionManager gives null for
   * ones it has not registered.
   */
  private fun tryGetActionId(intention: IntentionAction): String? {
    return (intention as? AnAction)?.let { ActionManager.getInstance().getId(it) }
  }

  /**
   * Child items always get kind Other, and they are stored only in actionsById.
   */
  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    // Takes the icon only from Iconable actions, asking with no flags, so other actions have no
    // icon.
    val icon = ((intention as? Iconable)?.getIcon(0))
    val id = idCounter.incrementAndGet()

    actionsById[id] = intention

    return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
  }

  /**
   * Builds the wire item shared by both conversion paths. Customizable actions carry their display
   * properties, and children are converted recursively through convertItems.
   */
  private fun doConvertItem(
    intention: IntentionAction,
    itemId: Int,
    icon: Icon?,
    children: List<IntentionAction>,
    kind: RdPopupMenuItemKind,
    session: ClientProjectSession,
  ): RdPopupMenuModelItem {
    val customizableAction = intention as? CustomizableIntentionAction

    val actionProperties = customizableAction?.run {
      RdCustomizableIntentionActionProperties(
        isShowIcon,
        isSelectable,
        isShowSubmenu,
        tooltipText
      )
    }

    val iconModel = if (!enabled) icon?.toModel() else null
    val text = intention.getText().toRichAttributedText()
    // Uses the first string form of the action's shortcut set. It is null when the action has no
    // shortcut.
    val shortcutText = IntentionActionWithTextCaching.getShortcutSet(intention)?.getStringPresentation()?.firstOrNull()?.toRichAttributedText()
    val actionId = tryGetActionId(intention)

    // With enabled unset, an item shows a submenu arrow exactly when it has option actions.
    val hasSubmenu = if (enabled) children.isEmpty() else children.isNotEmpty()

    // Converting children here records their ids, so they can be executed even before any submenu
    // is expanded.
    val childrenItems = convertItems(children, session)

    val priority = getPriority(intention)

    return RdPopupMenuModelItem(
      itemId,
      iconModel,
      null,
      text,
      shortcutText,
      actionId,
      null,
      null,
      false,
      true,
      hasSubmenu,
      false,
      childrenItems,
      kind,
      priority,
      actionProperties)
  }

  companion object {
    // Switches the alternative code paths; false unless set from outside.
    @JvmStatic
    var enabled = false

    /**
     * The inverse of enabled, read by previewItem and isSupported.
     */
    @JvmStatic
    val isDisabled: Boolean get() = !enabled

    /**
     * Holds the encoded strings built in init, indexed by the value computed in decode.
     */
    private val stringTable: Array<String?>
    /**
     * Holds decoded strings by the same index, so each entry is decoded at most once.
     */
    private val stringCache: Array<String?>

    // Fills the string table from two length-prefixed, xor-encoded data blocks.
    init {
      val table = arrayOfNulls<String>(19)
      var count = 0
      var data = ""
      // The first chunk length and XOR base apply to the first data block. Later chunk lengths are
      // read from the data itself.
      var chunkLength = 7
      var xorBase = 96
      var pass = 0
      var pos = -1
      while (true) {
        if (data.isEmpty()) break // the encoded data is left out of this copy
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        for (i in chars.indices) {
          val mask = when (i % 7) {
            0 -> 96
            1 -> 99
            2 -> 123
            3 -> 6
            4 -> 10
            5 -> 122
            else -> 121
          }
          // Each character is XORed with the block's base combined with a mask that repeats every
          // seven positions.
          chars[i] = (chars[i].code xor (xorBase xor mask)).toChar()
        }
        table[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < data.length) {
          // The character right after a chunk gives the length of the next chunk, and pos++ at the
          // top of the loop then skips past it.
          chunkLength = data[pos].code
          continue
        }
        // After the first block runs out, one second pass uses another block, chunk length and
        // base. After that the loop stops.
        if (pass != 0) break
        pass = 1
        data = ""
        chunkLength = 31
        xorBase = 103
        pos = -1
      }
      stringTable = table
      stringCache = arrayOfNulls(19)
    }

    // Decodes an entry of the string table on first use and caches it.
    private fun decode(selector: Int, seed: Int, key: Int): String {
      // Folds the selector and key into a 16-bit table index, so different call sites can pick the
      // same entry with different arguments.
      val index = (selector xor key xor 0xffffc79f.toInt()) and 0xffff
      if (stringCache[index] == null) {
        val chars = (stringTable[index] ?: return "").toCharArray() // entry left out of this copy
        // The low byte of the first encoded character selects a shift value from a fixed 256-entry
        // table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 252
          1 -> 52
          2 -> 33
          3 -> 226
          4 -> 225
          5 -> 197
          6 -> 231
          7 -> 207
          8 -> 165
          9 -> 107
          10 -> 175
          11 -> 131
          12 -> 9
          13 -> 173
          14 -> 138
          15 -> 58
          16 -> 53
          17 -> 18
          18 -> 99
          19 -> 65
          20 -> 192
          21 -> 114
          22 -> 76
          23 -> 201
          24 -> 5
          25 -> 181
          26 -> 204
          27 -> 47
          28 -> 158
          29 -> 81
          30 -> 120
          31 -> 132
          32 -> 37
          33 -> 139
          34 -> 251
          35 -> 88
          36 -> 92
          37 -> 20
          38 -> 246
          39 -> 100
          40 -> 121
          41 -> 160
          42 -> 26
          43 -> 109
          44 -> 75
          45 -> 103
          46 -> 218
          47 -> 13
          48 -> 68
          49 -> 89
          50 -> 19
          51 -> 176
          52 -> 74
          53 -> 255
          54 -> 162
          55 -> 155
          56 -> 34
          57 -> 17
          58 -> 238
          59 -> 148
          60 -> 14
          61 -> 49
          62 -> 151
          63 -> 199
          64 -> 133
          65 -> 119
          66 -> 56
          67 -> 51
          68 -> 124
          69 -> 73
          70 -> 66
          71 -> 154
          72 -> 27
          73 -> 48
          74 -> 253
          75 -> 78
          76 -> 29
          77 -> 219
          78 -> 188
          79 -> 112
          80 -> 127
          81 -> 193
          82 -> 249
          83 -> 195
          84 -> 57
          85 -> 178
          86 -> 94
          87 -> 157
          88 -> 108
          89 -> 144
          90 -> 190
          91 -> 149
          92 -> 35
          93 -> 210
          94 -> 59
          95 -> 136
          96 -> 143
          97 -> 50
          98 -> 40
          99 -> 118
          100 -> 70
          101 -> 211
          102 -> 72
          103 -> 196
          104 -> 244
          105 -> 137
          106 -> 67
          107 -> 43
          108 -> 113
          109 -> 164
          110 -> 10
          111 -> 232
          112 -> 171
          113 -> 140
          114 -> 230
          115 -> 202
          116 -> 170
          117 -> 183
          118 -> 122
          119 -> 227
          120 -> 1
          121 -> 16
          122 -> 125
          123 -> 110
          124 -> 179
          125 -> 239
          126 -> 41
          127 -> 247
          128 -> 6
          129 -> 198
          130 -> 101
          131 -> 7
          132 -> 21
          133 -> 206
          134 -> 32
          135 -> 147
          136 -> 95
          137 -> 152
          138 -> 117
          139 -> 182
          140 -> 63
          141 -> 163
          142 -> 161
          143 -> 185
          144 -> 22
          145 -> 189
          146 -> 30
          147 -> 96
          148 -> 2
          149 -> 153
          150 -> 62
          151 -> 223
          152 -> 240
          153 -> 216
          154 -> 54
          155 -> 236
          156 -> 217
          157 -> 115
          158 -> 64
          159 -> 71
          160 -> 91
          161 -> 215
          162 -> 23
          163 -> 111
          164 -> 84
          165 -> 250
          166 -> 220
          167 -> 38
          168 -> 82
          169 -> 123
          170 -> 184
          171 -> 245
          172 -> 141
          173 -> 214
          174 -> 79
          175 -> 229
          176 -> 180
          177 -> 126
          178 -> 200
          179 -> 129
          180 -> 80
          181 -> 4
          182 -> 55
          183 -> 172
          184 -> 241
          185 -> 213
          186 -> 31
          187 -> 3
          188 -> 134
          189 -> 243
          190 -> 142
          191 -> 42
          192 -> 212
          193 -> 85
          194 -> 69
          195 -> 61
          196 -> 146
          197 -> 130
          198 -> 237
          199 -> 45
          200 -> 25
          201 -> 166
          202 -> 0
          203 -> 248
          204 -> 222
          205 -> 104
          206 -> 156
          207 -> 233
          208 -> 203
          209 -> 224
          210 -> 106
          211 -> 28
          212 -> 235
          213 -> 105
          214 -> 102
          215 -> 8
          216 -> 98
          217 -> 145
          218 -> 209
          219 -> 46
          220 -> 128
          221 -> 39
          222 -> 36
          223 -> 167
          224 -> 60
          225 -> 11
          226 -> 86
          227 -> 12
          228 -> 187
          229 -> 205
          230 -> 191
          231 -> 97
          232 -> 83
          233 -> 186
          234 -> 228
          235 -> 208
          236 -> 24
          237 -> 194
          238 -> 177
          239 -> 242
          240 -> 87
          241 -> 93
          242 -> 221
          243 -> 169
          244 -> 116
          245 -> 90
          246 -> 174
          247 -> 135
          248 -> 168
          249 -> 254
          250 -> 77
          251 -> 150
          252 -> 15
          253 -> 234
          254 -> 159
          else -> 44
        }
        // The low byte of seed xor key seeds the key for even positions. The next byte seeds the
        // key for odd positions.
        val mixed = seed xor key
        // Subtracting the shift can go below zero, and adding 256 wraps it back into 0..255. For
        // example, byte 10 with shift 40 gives -30, which becomes 226.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key takes bits 8 to 15 of the mixed value.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key right by three within eight bits and folds in the decoded character.
            // For example, key 9 gives 1 or 288, which masks to 33 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned results are stored, so later calls with the same index return the cached string
        // without decoding again.
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }
  }
}
