// Stand-in for the IDE host: turns the backend's attributed rich text into HTML (here it is HTML already).
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  fun highlightAttributedParts(html: String): String? = html
}
