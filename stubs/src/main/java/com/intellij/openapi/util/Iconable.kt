// Stand-in for the IDE host: something with an icon.
package com.intellij.openapi.util

interface Iconable {
  fun getIcon(flags: Int): javax.swing.Icon?
}
