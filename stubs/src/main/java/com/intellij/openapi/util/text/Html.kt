// Stand-in for the IDE host: building small HTML texts.
package com.intellij.openapi.util.text

open class HtmlChunk internal constructor(private val html: String) {
  override fun toString() = html

  fun wrapWith(tag: HtmlChunk): Element = Element(tag.tag, html)

  internal open val tag: String get() = html

  class Element internal constructor(private val name: String, private val inner: String) : HtmlChunk("<$name>$inner</$name>") {
    override val tag: String get() = name

    fun addRaw(raw: String): Element = Element(name, inner + raw)
  }

  companion object {
    /**
     * Only &, < and > are escaped here; the platform version also escapes both quote characters.
     */
    @JvmStatic fun text(text: String?): HtmlChunk = HtmlChunk(text.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
    @JvmStatic fun raw(html: String): HtmlChunk = HtmlChunk(html)
    @JvmStatic fun tag(name: String): Element = Element(name, "")
    @JvmStatic fun html(): Element = tag("html")
    @JvmStatic fun body(): Element = tag("body")
  }
}

class HtmlBuilder {
  private val out = StringBuilder()

  fun append(text: String): HtmlBuilder = apply { out.append(HtmlChunk.text(text)) }
  fun append(chunk: HtmlChunk?): HtmlBuilder = apply { if (chunk != null) out.append(chunk) }
  fun br(): HtmlBuilder = apply { out.append("<br/>") }
  fun wrapWith(tag: HtmlChunk): String = "<${tag.tag}>$out</${tag.tag}>"
  override fun toString() = out.toString()
}
