// Stand-in for the IDE host: the in-memory document.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

/**
 * Carriage returns are dropped here, whereas IntelliJ rejects them unless acceptSlashR is set.
 */
open class DocumentImpl(text: CharSequence, acceptSlashR: Boolean = false) : Document {
  override val text: String = if (acceptSlashR) text.toString() else text.toString().replace("\r", "")
  private val lineStarts = buildList { add(0); this@DocumentImpl.text.forEachIndexed { i, c -> if (c == '\n') add(i + 1) } }
  var isReadOnly = false
    private set

  fun setReadOnly(readOnly: Boolean) { isReadOnly = readOnly }

  override val lineCount: Int get() = if (text.isEmpty()) 0 else if (text.endsWith('\n')) lineStarts.size - 1 else lineStarts.size
  override fun getLineStartOffset(line: Int) = lineStarts[line]
  override fun getLineEndOffset(line: Int) = if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else text.length
}
