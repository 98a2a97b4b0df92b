/*
 * Checks calculateDiff on two highlighter sequences, each wrapped in a RangeHighlighterIterator.
 * The diff returns the highlighters to remove and to insert. One with the same range and key on
 * both sides, here 0 to 5 KEYWORD, appears in neither list.
 */
package com.jetbrains.rdserver

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rdserver.daemon.syntax.RangeHighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import com.jetbrains.rdserver.daemon.syntax.textAttributesKeys
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffTest {
  /**
   * Builds a highlighter over start to end carrying one text attributes key.
   */
  private fun h(start: Int, end: Int, key: String) =
    RangeHighlighter(start, end).also { it.textAttributesKeys = arrayOf(TextAttributesKey(key)) }

  @Test
  fun `diff reports removed, added and restyled highlighters only`() {
    val gone = h(6, 8, "STRING")
    val restyledOld = h(10, 12, "NUMBER")
    val restyledNew = h(10, 12, "IDENTIFIER")
    val added = h(20, 25, "COMMENT")
    // The two sides share the 0 to 5 KEYWORD entry but are built as separate objects, so it is
    // left out of the diff for matching range and key.
    val (removed, inserted) = calculateDiff(RangeHighlighterIterator(listOf(h(0, 5, "KEYWORD"), gone, restyledOld)),
                                            RangeHighlighterIterator(listOf(h(0, 5, "KEYWORD"), restyledNew, added)))
    // A highlighter with the same 10 to 12 range but a new key counts as a removal of the old one
    // plus an insertion of the new one.
    assertEquals(listOf(gone, restyledOld), removed)
    assertEquals(listOf(restyledNew, added), inserted)
  }
}
