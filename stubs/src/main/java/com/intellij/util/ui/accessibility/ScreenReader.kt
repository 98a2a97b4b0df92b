// Stand-in for the IDE host: whether a screen reader is in use (-Djavax.accessibility.screen_reader_present).
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic fun isActive(): Boolean = System.getProperty("javax.accessibility.screen_reader_present").toBoolean()
}
