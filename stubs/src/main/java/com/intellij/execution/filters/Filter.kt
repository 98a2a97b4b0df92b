// Stand-in for the IDE host: console filters that turn parts of a line into highlights and hyperlinks.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

/**
 * CompositeFilter joins the items of all its filters on a line but never runs a heavy pass:
 * shouldRunHeavy is always false and applyHeavyFilter does nothing, unlike IntelliJ's.
 */
interface HyperlinkInfo {
  fun navigate(project: Project)
  fun includeInOccurenceNavigation(): Boolean = true
}

fun interface Filter {
  open class ResultItem(val highlightStartOffset: Int, val highlightEndOffset: Int, val hyperlinkInfo: HyperlinkInfo?,
                        val highlightAttributes: TextAttributes? = null, val followedHyperlinkAttributes: TextAttributes? = null)

  open class Result(val resultItems: List<ResultItem>)

  /** [entireLength] is the offset just past [line] in the whole text. */
  fun applyFilter(line: String, entireLength: Int): Result?
}

class CompositeFilter(private val project: Project, private val filters: List<Filter>) : Filter {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    val items = filters.mapNotNull { it.applyFilter(line, entireLength) }.flatMap { it.resultItems }
    return if (items.isEmpty()) null else Filter.Result(items)
  }

  fun shouldRunHeavy(): Boolean = false

  fun applyHeavyFilter(document: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit) {}
}

interface ConsoleFilterProvider {
  fun getDefaultFilters(project: Project): Array<Filter>

  companion object {
    @JvmField val FILTER_PROVIDERS = ExtensionPointName<ConsoleFilterProvider>("com.intellij.consoleFilterProvider")
  }
}
