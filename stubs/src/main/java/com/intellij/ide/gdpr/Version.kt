// Stand-in for the IDE host: the version of a user agreement document.
package com.intellij.ide.gdpr

data class Version(val major: Int, val minor: Int) {
  val isUnknown: Boolean get() = major < 0

  override fun toString() = "$major.$minor"

  companion object {
    @JvmField val UNKNOWN = Version(-1, -1)
  }
}
