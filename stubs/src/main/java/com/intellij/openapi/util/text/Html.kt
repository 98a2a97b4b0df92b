// Stand-in for the IDE host: building small HTML texts.
package com.intellij.openapi.util.text

class HtmlChunk private constructor(private val html: String) {
  override fun toString() = html

  companion object {
    @JvmStatic fun text(text: String?): HtmlChunk = HtmlChunk(text.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
    @JvmStatic fun html(): HtmlChunk = HtmlChunk("html")
  }

  internal val tag: String get() = html
}

class HtmlBuilder {
  private val out = StringBuilder()

  fun append(text: String): HtmlBuilder = apply { out.append(HtmlChunk.text(text)) }
  fun append(chunk: HtmlChunk?): HtmlBuilder = apply { if (chunk != null) out.append(chunk) }
  fun br(): HtmlBuilder = apply { out.append("<br/>") }
  fun wrapWith(tag: HtmlChunk): String = "<${tag.tag}>$out</${tag.tag}>"
  override fun toString() = out.toString()
}
