// Stand-in for the IDE host: which IDE this is (from -Didea.platform.prefix).
package com.intellij.util

object PlatformUtils {
  private val prefix: String get() = System.getProperty("idea.platform.prefix", "idea")

  @JvmStatic fun isCLion() = prefix == "CLion"
  @JvmStatic fun isAppCode() = prefix == "AppCode"
}
