// Stand-in for the IDE host: the protocol models of console filters that the client asks the backend to apply.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

data class TextAttributesKeyModel(val externalName: String)

data class HighlighterPropertiesModel(val layer: Int, val greedyToLeft: Boolean, val greedyToRight: Boolean)

enum class FilterKind { Console, StackTrace, All }

sealed class FilterHighlighterModelBase {
  abstract val id: Long
  abstract val start: Int
  abstract val end: Int
}

data class FilterHighlighterModel(val attributesKey: TextAttributesKeyModel, override val id: Long, val properties: HighlighterPropertiesModel,
                                  override val start: Int, override val end: Int) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(val includeInOccurenceNavigation: Boolean, val attributesKey: TextAttributesKeyModel, override val id: Long,
                                val properties: HighlighterPropertiesModel, override val start: Int, override val end: Int) : FilterHighlighterModelBase()

data class FilterContext(val text: String, val filterKind: FilterKind)

data class FilterNavigateContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val applyFilter = RdCall<FilterContext, List<FilterHighlighterModelBase>>()
  val navigate = Signal<FilterNavigateContext>()
}

fun IProtocol.getFilterProviderModel(): FilterProviderModel = getOrCreateExtension(FilterProviderModel::class.java) { FilterProviderModel() }
