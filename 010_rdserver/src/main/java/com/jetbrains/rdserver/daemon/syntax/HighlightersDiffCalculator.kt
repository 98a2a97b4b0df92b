package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
  val before = mutableListOf<TOld>()
  val after = mutableListOf<TNew>()
  while (!old.atEnd() || !iterator.atEnd()) {
    // highlighters of `old` starting before the current new one were removed
    while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
      before.add(old.current)
      old.advance()
    }

    // highlighters of `iterator` not matched by the current old one were added
    while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
      after.add(iterator.current)
      iterator.advance()
    }

    if (old.atEnd() || iterator.atEnd()) continue

    if (old.start != iterator.start || old.end != iterator.end || !old.textAttributesKeys.contentEquals(iterator.textAttributesKeys)) {
      // highlighting was changed: the old highlighter is replaced by the new one
      before.add(old.current)
      after.add(iterator.current)
    }

    // unchanged highlighters are skipped on both sides
    iterator.advance()
    old.advance()
  }
  assert(old.atEnd() && iterator.atEnd())
  return before to after
}

fun <T> THighlighterIterator<T>.toList(): List<T> {
  val list = arrayListOf<T>()
  try {
    while (!atEnd()) {
      list.add(current)
      advance()
    }
  }
  finally {
    dispose()
  }
  return list
}

var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()
