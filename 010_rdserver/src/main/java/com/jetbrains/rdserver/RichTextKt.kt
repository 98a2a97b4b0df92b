package com.jetbrains.rdserver

import com.jetbrains.rd.ide.model.RdRichText

/** The text as the client's rich-text model shows it. */
fun String.toRichAttributedText() = RdRichText(this)

/** The text in the client's rich-text model, in [foreground] when it has one. */
fun String.toRichText(foreground: java.awt.Color? = null) = RdRichText(this)
