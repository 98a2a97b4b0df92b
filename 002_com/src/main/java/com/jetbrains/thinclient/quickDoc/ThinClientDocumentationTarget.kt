/*
 * Gives quick documentation for one offset in one text control by asking the host-side quick-doc
 * model for a session and rendering the session's HTML description. The lifetime comes from the
 * constructor or, failing that, from the provider on first use. The session is started at most
 * once per instance through a lazily started deferred, which both computeDocumentation and
 * resolveLink share. resolveLink asks the same session for a link's info and wraps it in a new
 * target preset with that lifetime, session and info, so the new target starts no second session.
 * The companion builds a small string table at class load and turns entries into text on demand
 * for the presentation title.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The three initial values are all set when resolveLink builds a target; a target built from an
 * editor offset usually passes none and starts its own session.
 */
class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  /**
   * The only coroutine launched here is quickDocSessionAsync, so the session request runs on the
   * IO dispatcher.
   */
  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * Lazy, so provider.getNextLifetime is called only when initialLifetime is null and lifetime is
   * read for the first time.
   */
  private val newLifetime by lazy {
    provider.getNextLifetime()
  }

  val lifetime: Lifetime get() = initialLifetime ?: newLifetime

  /**
   * LAZY start means nothing is sent until the first await; later awaits get the same session. The
   * request is bound to lifetime, so ending that lifetime ends the request.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    val quickInfoModel = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    quickInfoModel.startQuickDocSession.startSuspending(lifetime, request)
  }

  /**
   * The liveness check comes before initialSession, so a supplied session is not returned once its
   * lifetime has ended.
   */
  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    if (lifetime.isNotAlive)
      return null

    if (initialSession != null)
      return initialSession

    return quickDocSessionAsync.await()
  }

  /**
   * A supplied element info wins without any lifetime check; otherwise the session's initialInfo
   * is used, and a dead lifetime yields null.
   */
  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    if (initialElementInfo != null)
      return initialElementInfo

    val session = tryGetOrCreateQuickDocSession()
    return session?.initialInfo
  }

  /**
   * The target is its own pointer, and dereference returns the same instance, so no state is
   * copied or rebuilt.
   */
  override fun createPointer(): ThinClientDocumentationTarget {
    return this
  }

  /**
   * The title is a bundle message whose key comes from decryptString.
   */
  override fun computePresentation(): TargetPresentation {
    val seed = 22138129297603L
    return TargetPresentation.builder(PlatformFrontendSplitBundle.message(decryptString(-1867878570 - -14568, -1867878570 - -17379, seed.toInt()))).presentation()
  }

  /**
   * Any null along the chain (no info, no description, highlighting failure) ends the async block
   * with null rather than an empty page.
   */
  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      val info = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val descriptionHtml = info.descriptionHtml ?: return@asyncDocumentation null
      val highlightedHtml = RichTextHtmlUtils.highlightAttributedParts(descriptionHtml) ?: return@asyncDocumentation null
      DocumentationResult.documentation(highlightedHtml)
    }
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  /**
   * Returns null when no session is available. The child target reuses this lifetime, so its own
   * lazy newLifetime is never requested.
   */
  suspend fun resolveLink(url: String): LinkResolveResult? {
    return tryGetOrCreateQuickDocSession()?.let { session ->
      val info = session.fetchInfoByLink.startSuspending(lifetime, url)
      val target =
        ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, info)
      LinkResolveResult.resolvedTarget(target)
    }
  }

  companion object {
    /**
     * Seven keys, applied per character as index % 7 while segments are unpacked.
     */
    private val SEGMENT_KEYS = intArrayOf(38, 64, 122, 77, 40, 120, 6)

    /**
     * A 256-entry table indexed by the low byte of an entry's first character, so every byte value
     * has a key.
     */
    private val SEED_KEYS = intArrayOf(
      36, 252, 153, 70, 202, 180, 22, 126, 47, 83,
      86, 248, 141, 8, 66, 124, 108, 199, 143, 16,
      19, 175, 73, 191, 146, 242, 51, 77, 89, 84,
      138, 145, 10, 100, 95, 201, 17, 75, 62, 60,
      61, 26, 37, 96, 85, 74, 214, 116, 56, 103,
      25, 104, 174, 228, 243, 53, 156, 14, 163, 55,
      59, 241, 253, 80, 186, 177, 65, 94, 151, 91,
      218, 88, 133, 250, 105, 90, 54, 239, 123, 134,
      114, 101, 81, 76, 23, 33, 249, 113, 93, 112,
      40, 119, 246, 187, 217, 204, 155, 12, 68, 211,
      1, 159, 117, 32, 179, 251, 182, 97, 172, 207,
      5, 154, 157, 21, 244, 185, 210, 184, 197, 233,
      72, 160, 129, 39, 87, 120, 232, 4, 27, 168,
      35, 149, 140, 226, 122, 24, 178, 245, 31, 136,
      28, 15, 240, 148, 247, 18, 147, 110, 29, 9,
      137, 188, 48, 209, 71, 38, 128, 181, 231, 127,
      125, 46, 227, 42, 171, 169, 43, 192, 219, 64,
      236, 106, 98, 139, 130, 142, 92, 164, 52, 200,
      213, 6, 203, 215, 198, 58, 13, 161, 135, 205,
      63, 7, 0, 11, 193, 2, 144, 44, 20, 109,
      99, 166, 50, 158, 206, 221, 222, 216, 107, 115,
      150, 121, 235, 82, 234, 196, 167, 111, 118, 254,
      194, 30, 57, 238, 152, 212, 183, 162, 225, 3,
      41, 195, 132, 45, 69, 208, 78, 102, 173, 165,
      131, 255, 67, 237, 34, 79, 220, 223, 190, 230,
      224, 189, 229, 176, 49, 170,
    )

    /**
     * Six slots; decryptString treats any index past them as a missing entry.
     */
    private val encodedStrings = arrayOfNulls<String>(6)
    private val decodedStrings = arrayOfNulls<String>(6)

    // Unpacks the length-prefixed segments of the two packed string blocks
    init {
      var count = 0
      var packed = ""
      var segmentLength = 8
      var position = -1
      var xorBase = 6
      var lastBlock = false
      while (true) {
        if (packed.isEmpty()) break // the encoded data is left out of this copy
        // position starts at -1 so the first increment lands on 0; later, the increment steps past
        // the length character read below.
        position++
        val chars = packed.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          // Each character is XORed with the block's base combined with a rotating segment key.
          chars[index] = (chars[index].code xor (xorBase xor SEGMENT_KEYS[index % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        position += segmentLength
        // The character just after a segment gives the next segment's length as its code.
        if (position < packed.length) {
          segmentLength = packed[position].code
          continue
        }
        // The loop runs over two blocks; the second uses length 17 and base 88, and lastBlock
        // stops it after that block.
        if (lastBlock)
          break
        lastBlock = true
        packed = ""
        segmentLength = 17
        position = -1
        xorBase = 88
      }
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(first: Int, second: Int, seed: Int): String {
      // Only the low 16 bits of first, seed and the mask select the slot.
      val index = (first xor seed xor 0xffff98fe.toInt()) and 0xffff
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val key = SEED_KEYS[chars[0].code and 0xff]
        val mixed = second xor seed
        // The even and odd keys come from the low and high bytes of second xor seed, each reduced
        // by key and wrapped into 0..255; for example 5 - 10 = -5 becomes 251.
        var evenKey = (mixed and 0xff) - key
        if (evenKey < 0)
          evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - key
        if (oddKey < 0)
          oddKey += 256
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and XORed with the character just
            // produced, so each result depends on the previous character of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The result is cached, so each slot is worked out at most once.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
