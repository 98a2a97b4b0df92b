package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterPropertiesModel
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

/** The highlighter properties the client uses for a text style unless it is told otherwise. */
object BackendHighlighterRegistrationsHost {
  private const val ADDITIONAL_SYNTAX_LAYER = 5100

  fun createDefaultProperties(key: TextAttributesKey) = HighlighterPropertiesModel(ADDITIONAL_SYNTAX_LAYER, greedyToLeft = false, greedyToRight = false)
}

fun TextAttributesKey.toModel() = TextAttributesKeyModel(externalName)
