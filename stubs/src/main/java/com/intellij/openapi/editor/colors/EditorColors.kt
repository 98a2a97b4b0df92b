// Stand-in for the IDE host: the colour scheme and the keys of code-insight colours.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes

object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES = TextAttributesKey("HYPERLINK_ATTRIBUTES")
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES = TextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES")
}

/** The editor font of a scheme: its family, sizes and sub-families. */
class FontPreferences(val fontFamily: String = java.awt.Font.MONOSPACED, private val size: Float = 13f) {
  fun getSize2D(family: String): Float = size
  fun getRegularSubFamily(): String? = null
  fun getBoldSubFamily(): String? = null
}

class EditorColorsScheme {
  val fontPreferences = FontPreferences()
  private val attributes = LinkedHashMap<TextAttributesKey, TextAttributes>()

  fun setAttributes(key: TextAttributesKey, value: TextAttributes) { attributes[key] = value }
  fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key]

  /** The key whose attributes these are, if the scheme has one. */
  fun tryRecoverKey(value: TextAttributes?): TextAttributesKey? = value?.let { v -> attributes.entries.firstOrNull { it.value == v }?.key }
}

class EditorColorsManager {
  val globalScheme = EditorColorsScheme()

  companion object {
    @JvmField val TOPIC = com.intellij.util.messages.Topic("EditorColorsListener", EditorColorsListener::class.java)
    private val instance = EditorColorsManager()
    @JvmStatic fun getInstance() = instance
  }
}

/** Told when the global colour scheme changes. */
fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}
