// Stand-in for the IDE host: the name of a text style in the colour scheme.
package com.intellij.openapi.editor.colors

data class TextAttributesKey(val externalName: String) {
  companion object {
    @JvmStatic fun createTextAttributesKey(externalName: String) = TextAttributesKey(externalName)
  }
}
