// Stand-in for the IDE host: a text document split into lines.
package com.intellij.openapi.editor

interface Document {
  val text: String
  val lineCount: Int
  fun getLineStartOffset(line: Int): Int
  fun getLineEndOffset(line: Int): Int
}
