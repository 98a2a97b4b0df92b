/*
 * Runs the IDE's console and stack-trace filters over plain text sent through the client protocol
 * model and answers with highlighter and hyperlink models, and navigates when the client later
 * picks one of those hyperlinks. The constructor schedules bindWithModel on the UI thread, which
 * wires two handlers. applyFilter runs calculateItems and then createModel in a non-blocking read
 * action, giving each item an id from idCounter. navigate repeats the same calculation on the sent
 * text and matches the item whose rebuilt model equals the requested hyperlink. Both handlers
 * expire with serviceLifetime, and the companion decodes the log text that createModel uses.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.getFilterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.getProtocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

import java.util.concurrent.Callable

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  init {
    serviceLifetime.launchOnUi { bindWithModel() }
  }

  /**
   * Next id for items produced by applyFilter; it is advanced once per filter result item,
   * including items that createModel drops.
   */
  private var idCounter: Long = 0

  private fun bindWithModel() {
    val model = session.getProtocolModel().getFilterProviderModel()
    // Rebuilds every item with the requested id and keeps the first whose model equals the sent
    // hyperlink, so a match needs the same text, filter kind and offsets as the earlier
    // applyFilter call.
    model.navigate.advise(serviceLifetime) { ctx ->
      val task = ReadAction.nonBlocking(Callable {
        calculateItems(ctx.text, ctx.filterKind).firstOrNull { createModel(it, ctx.hyperlink.id) == ctx.hyperlink }
      }).expireWhen { serviceLifetime.isNotAlive }

      // Navigation runs on the UI thread under any modality, and a null (no match) navigates
      // nowhere.
      task.withDocumentsCommitted(session.project).finishOnUiThread(ModalityState.any()) {
        it?.hyperlinkInfo?.navigate(session.project)
      }.submit(AppExecutorUtil.getAppExecutorService())
    }
    // The RdTask is returned at once and completed later from the background read action; any
    // exception is logged and answered with an empty list instead of failing the task.
    model.applyFilter.set { lf, ctx ->
      RdTask<List<FilterHighlighterModelBase>>().also { result ->
        val task = ReadAction.nonBlocking(Runnable {
          result.set(runCatching {
            calculateItems(ctx.text, ctx.filterKind).mapNotNull {
              // The id is taken before createModel runs, so dropped items still use up ids: with
              // the counter at 0 and a middle item that has no key, the results carry ids 0 and 2.
              createModel(it, idCounter++)
            }
          }.getOrLogException(LOG) ?: emptyList())
        }).expireWhen { serviceLifetime.isNotAlive }

        task.withDocumentsCommitted(session.project)
          .submit(AppExecutorUtil.getAppExecutorService())
      }
    }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): MutableList<Filter.ResultItem> {
    // Builds a read-only document from the raw text, with carriage returns accepted, so the
    // filters see the same line structure and offsets the console would.
    val document = DocumentImpl(text, true).apply { setReadOnly(true) }
    val filter = createFilter(filterKind)
    val resultItems = mutableListOf<Filter.ResultItem>()

    for (i in 0 until document.lineCount) {
      val startOffset = document.getLineStartOffset(i)
      val line = EditorHyperlinkSupport.getLineText(document, i, true)
      filter.applyFilter(line, startOffset + line.length)?.let { resultItems.addAll(it.resultItems) }
    }

    if (filter.shouldRunHeavy()) {
      // The heavy pass covers the whole document, and its results are appended after the per-line
      // results.
      filter.applyHeavyFilter(document, 0, 0) {
        resultItems.addAll(it.resultItems)
      }
    }
    return resultItems
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    // All turns on both groups; any other kind enables neither and yields a composite with no
    // filters.
    val stackTrace = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val console = filterKind == FilterKind.Console || filterKind == FilterKind.All

    return CompositeFilter(project, buildList {
      if (stackTrace) addAll(AnalyzeStacktraceUtil.EP_NAME.getExtensions(project))
      if (console) ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.forEach {
        addAll(it.getDefaultFilters(project).toList())
      }
    })
  }

  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val allScheme = EditorColorsManager.getInstance().globalScheme
    // The followed-hyperlink style takes precedence; otherwise the global scheme is asked which
    // key matches the raw attributes, which can give null.
    val key = item.followedHyperlinkAttributes?.let { CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES }
              ?: allScheme.tryRecoverKey(item.highlightAttributes)
    val info = item.hyperlinkInfo

    // Items without hyperlink info become plain highlighters, and they are dropped with a warning
    // if no color key could be recovered.
    if (info == null) {
      if (key == null) {
        LOG.warn(decryptString(699727557, -699714280, 125429525192144L.toInt()) + item.highlightAttributes)
        return null
      }
      return FilterHighlighterModel(key.toModel(),
        id,
        BackendHighlighterRegistrationsHost.createDefaultProperties(key),
        item.highlightStartOffset,
        item.highlightEndOffset)
    }

    val occurenceNavigation = info.includeInOccurenceNavigation()
    // Hyperlinks always get a key, falling back to the standard hyperlink attributes.
    val k = key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
    return FilterHyperlinkModel(occurenceNavigation,
      k.toModel(),
      id,
      BackendHighlighterRegistrationsHost.createDefaultProperties(k),
      item.highlightStartOffset,
      item.highlightEndOffset)
  }

  companion object {
    /**
     * One slot per string in the encoded table, filled by the init block below.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls(11)

    // Unpacks the string table: two segments of length-prefixed chunks, each chunk xor-masked.
    init {
      // Each chunk character is xored with the segment key combined with mask[j % 7]. The
      // character right after a chunk gives the next chunk's length, and running off the end of
      // the first segment switches to the second segment with key 117 and a first length of 19.
      val mask = intArrayOf(109, 60, 102, 127, 71, 102, 47)
      var count = 0
      var data = ""
      var segmentKey = 116
      var chunkLength = 7
      var position = -1
      var secondSegment = false
      while (true) {
        if (data.isEmpty()) break // the encoded data is left out of this copy
        position++
        val chunk = data.substring(position, position + chunkLength).toCharArray()
        for (j in chunk.indices) {
          chunk[j] = (chunk[j].code xor (segmentKey xor mask[j % 7])).toChar()
        }
        encryptedStrings[count++] = String(chunk).intern()
        position += chunkLength
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        if (secondSegment) break
        data = ""
        segmentKey = 117
        chunkLength = 19
        position = -1
        secondSegment = true
      }
    }

    /**
     * Cache of decoded entries, indexed by the same slot numbers as encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(11)

    private val LOG = logger<BackendConsoleFilterHost>()

    /**
     * Indexed by the low byte of an entry's first character, so it has 256 entries.
     */
    private val CHAR_KEYS = intArrayOf(
      153, 172, 203, 42, 180, 191, 67, 144, 125, 169,
      17, 47, 50, 7, 75, 29, 206, 173, 227, 90,
      141, 45, 179, 127, 247, 126, 204, 16, 33, 5,
      53, 39, 41, 240, 4, 189, 27, 164, 87, 225,
      178, 24, 152, 186, 123, 56, 131, 36, 94, 188,
      58, 241, 251, 108, 211, 149, 226, 99, 86, 253,
      254, 25, 239, 79, 182, 109, 192, 107, 66, 148,
      21, 219, 236, 129, 93, 83, 1, 231, 221, 139,
      51, 223, 168, 61, 91, 98, 212, 161, 122, 71,
      44, 106, 147, 2, 233, 64, 234, 249, 80, 238,
      97, 218, 143, 205, 163, 145, 38, 74, 199, 10,
      105, 175, 40, 155, 201, 19, 70, 3, 100, 184,
      160, 244, 65, 34, 215, 195, 112, 82, 32, 229,
      110, 138, 157, 194, 49, 26, 111, 162, 84, 104,
      208, 142, 118, 154, 23, 73, 248, 69, 14, 250,
      8, 150, 176, 166, 72, 37, 246, 48, 185, 252,
      76, 200, 210, 130, 43, 151, 96, 124, 133, 89,
      171, 196, 202, 52, 228, 220, 63, 54, 137, 119,
      135, 95, 85, 120, 230, 216, 198, 136, 165, 217,
      35, 193, 101, 255, 242, 68, 222, 190, 62, 181,
      167, 132, 177, 117, 9, 156, 60, 237, 158, 235,
      12, 214, 121, 28, 18, 78, 102, 159, 0, 31,
      207, 243, 183, 116, 113, 114, 77, 11, 30, 170,
      213, 88, 57, 15, 224, 232, 103, 140, 146, 6,
      13, 55, 46, 22, 174, 209, 134, 20, 59, 187,
      128, 245, 92, 81, 197, 115
    )

    // Decodes a table entry once and caches it.
    private fun decryptString(slotKey: Int, charKey: Int, seed: Int): String {
      // Only the low 16 bits of the xored keys pick the slot, which must fall below 11.
      val slot = (slotKey xor seed xor 0xffffe310.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = (encryptedStrings[slot] ?: return "").toCharArray() // entry left out of this copy
      val base = CHAR_KEYS[chars[0].code and 0xff]
      val mixed = charKey xor seed
      // Even and odd positions each get their own key, taken from the low and high byte of charKey
      // xor seed minus the base and wrapped into 0..255. For example, 5 - 200 = -195 becomes 61.
      var evenKey = (mixed and 0xff) - base
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - base
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The next key is the current key rotated right by 3 within a byte, xored with the
          // character just decoded, so each output character affects how the following character
          // at the same parity is decoded.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decryptedStrings[slot] = decoded
      return decoded
    }
  }
}
