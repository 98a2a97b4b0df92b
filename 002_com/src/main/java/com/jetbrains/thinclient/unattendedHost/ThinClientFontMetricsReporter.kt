/*
 * Measures per-character advance widths of the UI, editor and monospaced fonts at every distinct
 * monitor scale and pushes them to a remote control session. initialize wires display,
 * look-and-feel, editor-color and two registry listeners so that each one funnels into
 * updateFontMetrics. updateFontMetrics publishes a full RemoteTextRenderingProperties snapshot and
 * resets sentMetricsKeys to that snapshot's keys. Separately, onMisSizedTextRendering collects
 * keys seen while painting and batches them into one later Swing task, which sends only metrics
 * not sent yet. The instance captureMetrics measures one font under one render context, and the
 * companion overload fans it out over scales and hint combinations.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // the runtime exports sun.java2d to the plug-in (see pom.xml)
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.FontMetricsAccessor
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener

import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform

import javax.swing.SwingUtilities
import javax.swing.UIManager

import sun.java2d.SunGraphicsEnvironment

private val logger = logger<ThinClientFontMetricsReporter>()

internal class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  private val fontMetricsAccessor: FontMetricsAccessor = JBR.getFontMetricsAccessor()
  private val graphicsEnvironment: SunGraphicsEnvironment =
    GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  // Distinct, sorted scaleX values of all screen devices; the handler advised on it in initialize
  // recomputes and republishes all metrics.
  private val monitorScales: Property<List<Double>> = Property(emptyList())
  // Keys whose metrics the session already holds. updateFontMetrics replaces the set wholesale,
  // and sendMetricsIfNotYet grows it one key at a time.
  private val sentMetricsKeys: MutableSet<FontMetricsKey> = mutableSetOf()
  // Keys gathered since the last flush. An empty set means no invokeLater flush is pending; a
  // non-empty set means one is already queued.
  private val scheduledMetricsKeys: MutableSet<FontMetricsKey> = mutableSetOf()

  // Every subscription here is tied to lifetime. The message bus and registry listeners go through
  // a nested disposable, so they end when the lifetime terminates.
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 29613772401666L.toInt()
    val diposable = lifetime.createNestedDisposable()

    // invokeLaterIfNeeded runs updateMonitorScales on the Swing thread, directly if already there
    // and otherwise queued.
    lifetime.addDisplayChangeListener {
      UIUtil.invokeLaterIfNeeded(::updateMonitorScales)
    }
    // Scales are filled before advising. Metrics computed from the initial empty list would
    // contain no entries, because the companion captureMetrics loops over the scales.
    updateMonitorScales()
    monitorScales.advise(lifetime) {
      updateFontMetrics(session)
    }

    // The connection is disposed with diposable, which ends both topic subscriptions together.
    val messageBusConnection = application.messageBus.connect(diposable)
    messageBusConnection.subscribe(LafManagerListener.TOPIC, LafManagerListener {
      updateFontMetrics(session)
    })
    messageBusConnection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
      updateFontMetrics(session)
    })

    // Changing either of these registry values triggers a full recomputation, just like a
    // look-and-feel or color-scheme change.
    Registry.get(decodeString(-27101569, 27118514, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        updateFontMetrics(session)
      }
    }, diposable)
    Registry.get(decodeString(-27101570, 27109803, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        updateFontMetrics(session)
      }
    }, diposable)
  }

  // Gated by a registry flag that defaults to false. The font family of g selects the FontType,
  // and any unmatched family returns without effect. The key is built from g's font style and
  // size, its device scale and its current antialiasing and fractional-metrics hints.
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 23723980801322L.toInt()
    val registry = Registry.`is`(decodeString(-1418535084, 1418542555, stringKey), false)
    if (!registry) {
      return
    }

    val nativeFont = g.font
    // A null family also returns early, through the elvis return.
    val fontType = when (nativeFont.family ?: return) {
      decodeString(-1418535062, 1418541512, stringKey) -> FontType.Monospaced
      decodeString(-1418535061, 1418553247, stringKey) -> FontType.UI
      decodeString(-1418535063, 1418559294, stringKey) -> FontType.Editor
      else -> return
    }
    val key = FontMetricsKey(
      fontType,
      nativeFont.style,
      nativeFont.size2D,
      g.deviceConfiguration.defaultTransform.scaleX.toFloat(),
      g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx(),
      g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS).fractionalMetricsEnabled(),
    )
    // Emptiness is read before the add, so only the first new key since the last flush queues a
    // task. For example, keys A, A, B arriving before the flush queue one task, which sends {A,
    // B}; the second A returns at the add check.
    val wasEmpty = scheduledMetricsKeys.isEmpty()
    if (!scheduledMetricsKeys.add(key)) {
      return
    }

    if (wasEmpty) {
      SwingUtilities.invokeLater {
        // The set is cleared after sending so the next new key sees it empty and queues a fresh
        // flush.
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  // Sends metrics for the keys not yet in sentMetricsKeys. add both tests and marks a key, so
  // already-sent keys are only logged at debug. Each font is rebuilt from the key's type, style
  // and size. One event carries all missing metrics, and nothing fires when every key was already
  // sent.
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 116588752873852L.toInt()
    val missingMetrics = buildList {
      for (key in keys) {
        if (!sentMetricsKeys.add(key)) {
          logger.debug { decodeString(1865626421, 1865629748, stringKey) + key + decodeString(1865626420, 1865620031, stringKey) }
          continue
        }

        val nativeFont = when (key.fontType) {
          FontType.UI -> UIManager.getFont(decodeString(1865626424, 1865640493, stringKey)).deriveFont(key.style, key.fontSize)
          FontType.Editor -> {
            // Editor fonts are resolved through FontFamilyService with the global scheme's regular
            // and bold sub-families, matching how getTextRenderingProperties builds them.
            val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
            FontFamilyService.getFont(
              decodeString(1865626431, -1865641112, stringKey),
              fontPreferences.getRegularSubFamily(),
              fontPreferences.getBoldSubFamily(),
              key.style,
              key.fontSize
            )
          }
          FontType.Monospaced -> UIManager.getFont(decodeString(1865626427, 1865644053, stringKey)).deriveFont(key.style, key.fontSize)
        }
        // The stored monitor scale becomes a uniform transform. For example, 1.5 scales both x and
        // y by 1.5, and the resulting key then carries scaleX 1.5 again.
        val scale = key.monitorScale.toDouble()
        val transform = AffineTransform.getScaleInstance(scale, scale)
        val metrics = captureMetrics(key.fontType, nativeFont!!, key.style, key.fontSize, transform!!, key.antiAliasing.toAwtHint(), key.fractionalMetrics.fractionalMetricsAwtHint())
        logger.info(decodeString(1865626426, -1865626061, stringKey) + key)
        add(metrics)
      }
    }
    if (missingMetrics.isNotEmpty()) {
      session.additionalFontMetrics.fire(missingMetrics)
    }
  }

  // Sorting and de-duplicating make the list depend only on which scales are present. For example,
  // devices at 2.0, 1.0 and 2.0 give [1.0, 2.0], whatever the device order.
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices.map {
      val configuration = it.defaultConfiguration
      configuration.defaultTransform.scaleX
    }.distinct().sorted()
  }

  // Rounds 110% of the base size to a whole number. For example, base 13 gives 14.3, which rounds
  // to 14.0, and base 12 gives 13.2, which rounds to 13.0.
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float) = Math.round(baseUiFontSize * 1.1f).toFloat()

  // Six size and style pairs. For base 13 they are 14 plain, 13 bold, 13 plain, 12 plain, 11 plain
  // and 9 plain.
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
    return listOf(
      aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
      baseUiFontSize to Font.BOLD,
      baseUiFontSize to Font.PLAIN,
      baseUiFontSize - 1 to Font.PLAIN,
      baseUiFontSize - 2 to Font.PLAIN,
      baseUiFontSize - 4 to Font.PLAIN,
    )
  }

  // Gated by a registry flag that defaults to false. After publishing the snapshot,
  // sentMetricsKeys holds exactly its keys. Clearing first drops keys from an older snapshot, such
  // as a monitor scale that no longer exists, so on-demand requests for those keys are sent again.
  private fun updateFontMetrics(session: RemoteControlSession) {
    val r = Registry.`is`(decodeString(1931366092, -1931375176, 86798925452423L.toInt()), false);
    if (!r) {
      return
    }

    val textRenderingProperties = getTextRenderingProperties()
    session.textRenderingProperties.set(textRenderingProperties)
    sentMetricsKeys.clear()
    textRenderingProperties.fontMetrics.mapTo(sentMetricsKeys) { it.key }
  }

  // Reads the current antialiasing and fractional-metrics settings for the UI and editor scopes
  // plus the monitor scales. It then builds three entry groups, and each group is empty, with an
  // info log, unless the relevant font matches the name this code expects.
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    val stringKey = 133566423067413L.toInt()
    val appUIAntiAliasingHint = AntialiasingType.getKeyForCurrentScope(false)
    val appUIHint = AppUIUtil.getAdjustedFractionalMetricsValue()
    val appEditorAntiAliasingHint = AntialiasingType.getKeyForCurrentScope(true)
    val appEditorHint = UISettings.editorFractionalMetricsHint
    val monitorScales = monitorScales.value

    // The !! makes a null antialiasing key from either scope throw here instead of producing
    // properties.
    val uiAntiAliasing = appUIAntiAliasingHint!!.textAntiAliasingHintToLx()
    val uiFractionalMetrics = appUIHint.fractionalMetricsEnabled()
    val editorAntiAliasing = appEditorAntiAliasingHint!!.textAntiAliasingHintToLx()
    val editorFractionalMetrics = appEditorHint.fractionalMetricsEnabled()

    logger.info(decodeString(1530098039, -1530072949, stringKey) + uiAntiAliasing +
                decodeString(1530098032, -1530081921, stringKey) + uiFractionalMetrics +
                decodeString(1530098033, 1530082214, stringKey) + editorAntiAliasing +
                decodeString(1530098034, -1530095467, stringKey) + editorFractionalMetrics +
                decodeString(1530098035, -1530090549, stringKey) + monitorScales)

    val awtUiFont = UIManager.getFont(decodeString(1530098044, -1530074929, stringKey))
    val uiEntries = run {
      if (awtUiFont.name != decodeString(1530098045, 1530070218, stringKey)) {
        logger.info(decodeString(1530098040, 1530082587, stringKey))
        emptyList()
      }
      else {
        // Each typical variant is measured at every scale, possibly several times when the UI and
        // editor hints differ (see the companion captureMetrics).
        val plainMetricsEntries = typicallyUsedFontVariants(awtUiFont.size2D)
          .flatMap { (fontSize, fontStyle) ->
            val parameterizedFont = awtUiFont.deriveFont(fontStyle, fontSize)!!
            captureMetrics(monitorScales, this, appEditorAntiAliasingHint, appUIAntiAliasingHint, appEditorHint, appUIHint, FontType.UI, parameterizedFont, fontStyle, fontSize)
          }
        // Sizes are collected only for the log line, de-duplicated because each size repeats
        // across scales and hint variants.
        val fontSizes = plainMetricsEntries.map { it.key.fontSize }.distinct()
        logger.info(decodeString(1530098046, -1530072137, stringKey) + awtUiFont.name +
                    decodeString(1530098047, 1530097982, stringKey) + fontSizes)
        plainMetricsEntries
      }
    }

    val monospacedEntries = run {
      val family = decodeString(1530098043, -1530075475, stringKey)
      val globalScheme = EditorColorsManager.getInstance().globalScheme
      val fontPreferences = globalScheme.fontPreferences
      // Editor entries are produced only when the global scheme's font family equals the expected
      // family.
      if (fontPreferences.fontFamily == family) {
        // The set removes duplicate sizes. For example, editor size 13, UI size 13 and panel size
        // 14 leave {13, 14}.
        val fontSizeDefaultsSet = setOf(fontPreferences.getSize2D(family), awtUiFont.size2D, aiPanelDefaultFontSize(awtUiFont.size2D))
        val regularSubFamily = fontPreferences.getRegularSubFamily()
        val boldSubFamily = fontPreferences.getBoldSubFamily()

        buildList {
          for (fontSdize in fontSizeDefaultsSet) {
            // Styles 0 to 3 cover Font.PLAIN, BOLD, ITALIC and BOLD or ITALIC. Two sizes therefore
            // give 8 fonts, each measured at every scale.
            for (fontStyle in 0 .. 3) {
              val fontMono = FontFamilyService.getFont(family, regularSubFamily, boldSubFamily, fontStyle, fontSdize)
              addAll(captureMetrics(monitorScales, this@ThinClientFontMetricsReporter, appEditorAntiAliasingHint, appUIAntiAliasingHint, appEditorHint, appUIHint, FontType.Editor, fontMono, fontStyle, fontSdize))
            }
          }
        }.also {
          logger.info(decodeString(1530098021, -1530080067, stringKey) + family +
                      decodeString(1530098022, 1530101691, stringKey) + fontSizeDefaultsSet)
        }
      }
      else {
        logger.info(decodeString(1530098023, -1530099049, stringKey))
        emptyList()
      }
    }

    val editorEntries = run {
      // This group yields a single plain-style Monospaced measurement per scale, at the font's own
      // size.
      val awtEditorFont = UIManager.getFont(decodeString(1530098016, 1530086219, stringKey))
      val fontSize = awtEditorFont.size2D
      if (awtEditorFont.name != decodeString(1530098017, 1530073183, stringKey)) {
        logger.info(decodeString(1530098019, -1530079241, stringKey))
        emptyList()
      }
      else {
        val editorTextMetricsEntry =
          captureMetrics(monitorScales, this, appEditorAntiAliasingHint, appUIAntiAliasingHint, appEditorHint, appUIHint, FontType.Monospaced, awtEditorFont!!, Font.PLAIN, fontSize)
        logger.info(decodeString(1530098018, 1530095127, stringKey) + fontSize)
        editorTextMetricsEntry
      }
    }
    // Entries are concatenated as UI, then editor, then monospaced, and the four hint flags are
    // reported alongside them.
    return RemoteTextRenderingProperties(
      uiAntiAliasing,
      uiFractionalMetrics,
      editorAntiAliasing,
      editorFractionalMetrics,
      uiEntries + monospacedEntries + editorEntries,
    )
  }

  // Builds a FontRenderContext from the transform and hints and records 128 advances for code
  // points 0 through 127. It also records the advances of a CJK ideograph and a Hangul syllable.
  // The key takes style and size from the arguments rather than the font, and takes its scale from
  // transform.scaleX.
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any
  ): FontMetrics {
    val frc = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
    val metrics = fontMetricsAccessor.getMetrics(font, frc)
    val fs = (0..'\u007F'.code).map {
      fontMetricsAccessor.codePointWidth(metrics, it).toFloat()
    }.toFloatArray()

    // For Editor fonts the two CJK advances are read from UIUtil.getFontWithFallback(font); other
    // types use the font itself.
    val cjkFont = (if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font)
    val cjkFontMetrics = fontMetricsAccessor.getMetrics(cjkFont, frc)

    val characterAdvances = CharacterAdvances(
      fs,
      fontMetricsAccessor.codePointWidth(cjkFontMetrics, '一'.code).toFloat(),
      fontMetricsAccessor.codePointWidth(cjkFontMetrics, '가'.code).toFloat(),
    )
    return FontMetrics(
      key = FontMetricsKey(
        fontType,
        fontStyle,
        fontSize,
        transform.scaleX.toFloat(),
        antialiasingHint.textAntiAliasingHintToLx(),
        fractionalMetricsHint.fractionalMetricsEnabled()
      ),
      characterAdvances = characterAdvances,
    )
  }

  companion object {
    /**
     * Cycled by character position (i % 7) in unpackSegments.
     */
    private val segmentMasks = intArrayOf(39, 46, 116, 94, 104, 47, 98)

    /**
     * 256 entries, indexed in decodeString by the low byte of an entry's first char.
     */
    private val keyOffsets = intArrayOf(
      174, 14, 226, 58, 252, 4, 234, 155, 187, 140, 212, 144, 206, 7, 179, 200,
      57, 189, 181, 193, 48, 207, 12, 17, 125, 137, 98, 245, 15, 23, 33, 195,
      118, 205, 240, 75, 28, 96, 31, 145, 150, 62, 129, 71, 242, 178, 188, 81,
      50, 254, 186, 173, 238, 219, 86, 37, 138, 214, 124, 156, 3, 243, 131, 167,
      84, 255, 209, 185, 90, 55, 221, 216, 161, 19, 42, 201, 111, 175, 107, 253,
      27, 121, 100, 38, 99, 251, 231, 158, 149, 229, 64, 171, 76, 199, 215, 222,
      225, 67, 5, 213, 196, 113, 97, 147, 177, 51, 94, 204, 190, 248, 73, 127,
      239, 9, 157, 237, 228, 18, 166, 126, 123, 117, 0, 79, 194, 112, 108, 115,
      6, 34, 182, 249, 192, 141, 135, 168, 53, 120, 119, 165, 24, 63, 47, 2,
      170, 130, 143, 106, 184, 82, 164, 72, 230, 40, 133, 102, 10, 26, 74, 39,
      134, 210, 87, 8, 211, 220, 32, 60, 61, 128, 25, 88, 1, 159, 56, 68,
      44, 116, 202, 223, 146, 122, 21, 16, 65, 110, 162, 244, 83, 45, 80, 247,
      85, 232, 109, 160, 153, 20, 91, 54, 92, 198, 169, 180, 154, 46, 142, 152,
      22, 104, 101, 132, 217, 52, 114, 163, 95, 246, 77, 227, 151, 59, 148, 250,
      30, 13, 235, 35, 89, 78, 29, 183, 70, 218, 11, 233, 236, 103, 172, 43,
      139, 136, 41, 36, 208, 105, 203, 66, 49, 176, 224, 241, 197, 69, 191, 93,
    )

    // Encoded string constants; decodeString decodes and caches them on first use.
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * A per-index cache parallel to encodedStrings, so each entry is decoded at most once.
     */
    private val decodedStrings = arrayOfNulls<String>(45)

    /**
     * The second run starts at the slot count returned by the first, so both runs fill one array
     * without overlap.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(45)
      val count = unpackSegments("", 'F'.code, 11, strings, 0)
      unpackSegments("", 2, 87, strings, count)
      return strings
    }

    // Each segment after the first is prefixed by a char holding its length.
    private fun unpackSegments(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      // The next target slot; the returned value is one past the last slot written.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        if (data.isEmpty()) return count // the encoded data is left out of this copy
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The position i restarts at 0 for every segment, so the per-character mask cycles from
          // the start of each segment.
          chars[i] = (chars[i].code xor (mask xor segmentMasks[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return count
        }
        // The length prefix is read, then skipped before the next substring.
        length = data[position].code
        position++
      }
    }

    /**
     * The index is the low 16 bits of id xor key xor 0x1a61. Two running keys alternate over even
     * and odd positions, each seeded from one byte of seed xor key minus a table offset, with
     * negatives wrapped by adding 256. For example, a low byte of 10 with offset 30 gives -20,
     * which becomes 236.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0x1a61) and 0xffff
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The offset is looked up from the first char before that char is itself decoded.
      val offset = keyOffsets[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the decoded char. For example, key 1
          // becomes 32 xor that char, so each key depends on all earlier output at its parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // The value is interned and cached, so later calls return the same instance.
      decodedStrings[index] = result
      return result
    }

    /**
     * For each scale this first adds an entry with the type's own hints: editor hints for Editor,
     * UI hints otherwise. UI adds a second entry with the UI antialiasing and editor fractional
     * hints when the fractional hints differ. Editor adds a UI-hints entry when either hint
     * differs, and a third entry with the UI antialiasing and editor fractional hints when both
     * differ.
     */
    private fun captureMetrics(
      scales: List<Double>,
      reporter: ThinClientFontMetricsReporter,
      editorAAHint: Any,
      uiAAHint: Any,
      editorFMHint: Any,
      uiFMHint: Any,
      fontType: FontType,
      parameterizedFont: Font,
      fontStyle: Int,
      fontSize: Float
    ): List<FontMetrics> {
      return buildList {
        for (scale in scales) {
          val transform = AffineTransform.getScaleInstance(scale, scale)!!
          val aaHint = if (fontType == FontType.Editor) editorAAHint else uiAAHint
          val fmHint = if (fontType == FontType.Editor) editorFMHint else uiFMHint
          add(reporter.captureMetrics(fontType, parameterizedFont, fontStyle, fontSize, transform, aaHint, fmHint))
          // && binds tighter than ||, so Monospaced never satisfies either side and always gets
          // exactly one entry per scale.
          if (fontType != FontType.Monospaced && editorFMHint != uiFMHint || fontType == FontType.Editor && editorAAHint != uiAAHint) {
            add(reporter.captureMetrics(fontType, parameterizedFont, fontStyle, fontSize, transform, uiAAHint, if (fontType == FontType.Editor) uiFMHint else editorFMHint))
          }
          if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
            add(reporter.captureMetrics(fontType, parameterizedFont, fontStyle, fontSize, transform, uiAAHint, editorFMHint))
          }
        }
      }
    }
  }
}
