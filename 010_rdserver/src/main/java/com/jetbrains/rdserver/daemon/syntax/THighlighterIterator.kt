/*
 * Iterates highlighters in start-offset order. RangeHighlighterIterator sorts a copy of its list
 * once, by start and then by end offset, and walks it with an index.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter

/** Walks highlighters ordered by their start offset. */
interface THighlighterIterator<T> {
  val current: T
  val start: Int
  val end: Int
  val textAttributesKeys: Array<TextAttributesKey>?
  fun atEnd(): Boolean
  fun advance()
  fun dispose()
}

/** Walks a list of range highlighters, ordered by start offset. */
class RangeHighlighterIterator(highlighters: List<RangeHighlighter>) : THighlighterIterator<RangeHighlighter> {
  private val sorted = highlighters.sortedWith(compareBy({ it.startOffset }, { it.endOffset }))
  private var index = 0

  /**
   * current, start, end and the keys all read the element at index. They are valid only while
   * atEnd is false; past the end the list lookup throws.
   */
  override val current: RangeHighlighter get() = sorted[index]
  override val start: Int get() = current.startOffset
  override val end: Int get() = current.endOffset
  override val textAttributesKeys: Array<TextAttributesKey>? get() = current.textAttributesKeys
  override fun atEnd() = index >= sorted.size
  override fun advance() { index++ }
  override fun dispose() {}
}
