package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.LxTextAntiAliasing
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

/** Which of the client's fonts metrics are for. */
enum class FontType { Monospaced, UI, Editor }

/** A font as the client renders it: type, style, size, screen scale and text hints. */
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntiAliasing,
  val fractionalMetrics: Boolean,
)

/** The advances of the ASCII characters, of a CJK ideograph and of a Hangul syllable. */
class CharacterAdvances(val ascii: FloatArray, val cjkIdeograph: Float, val hangulSyllable: Float)

data class FontMetrics(val key: FontMetricsKey, val characterAdvances: CharacterAdvances)

/** How the client renders text, and the metrics of the fonts it uses, for the backend to lay text out alike. */
data class RemoteTextRenderingProperties(
  val uiAntiAliasing: LxTextAntiAliasing,
  val uiFractionalMetrics: Boolean,
  val editorAntiAliasing: LxTextAntiAliasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

/** A client that controls the backend's UI: its text rendering, and metrics it sends on demand. */
class RemoteControlSession {
  val textRenderingProperties = OptProperty<RemoteTextRenderingProperties>()
  val additionalFontMetrics = Signal<List<FontMetrics>>()
}
