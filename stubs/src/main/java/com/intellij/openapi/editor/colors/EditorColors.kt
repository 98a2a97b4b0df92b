// Stand-in for the IDE host: the colour scheme and the keys of code-insight colours.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes

object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES = TextAttributesKey("HYPERLINK_ATTRIBUTES")
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES = TextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES")
}

class EditorColorsScheme {
  private val attributes = LinkedHashMap<TextAttributesKey, TextAttributes>()

  fun setAttributes(key: TextAttributesKey, value: TextAttributes) { attributes[key] = value }
  fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key]

  /** The key whose attributes these are, if the scheme has one. */
  fun tryRecoverKey(value: TextAttributes?): TextAttributesKey? = value?.let { v -> attributes.entries.firstOrNull { it.value == v }?.key }
}

class EditorColorsManager {
  val globalScheme = EditorColorsScheme()

  companion object {
    private val instance = EditorColorsManager()
    @JvmStatic fun getInstance() = instance
  }
}
