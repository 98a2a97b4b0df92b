// Stand-in for the IDE host: the colours and font style of highlighted text.
package com.intellij.openapi.editor.markup

import java.awt.Color

data class TextAttributes(val foregroundColor: Color? = null, val backgroundColor: Color? = null, val fontType: Int = 0)
