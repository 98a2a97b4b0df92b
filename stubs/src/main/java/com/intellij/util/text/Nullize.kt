// Stand-in for the IDE host: the platform's string helper that turns an empty (or, if asked, blank) string into null.
package com.intellij.util.text

fun String?.nullize(nullizeSpaces: Boolean = false): String? = if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
