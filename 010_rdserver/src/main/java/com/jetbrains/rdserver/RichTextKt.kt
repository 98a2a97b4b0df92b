package com.jetbrains.rdserver

import com.jetbrains.rd.ide.model.RdRichText

/** The text as the client's rich-text model shows it. */
fun String.toRichAttributedText() = RdRichText(this)
