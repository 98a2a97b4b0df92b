// Stand-in for the IDE host: the text a component shows while it is empty.
package com.intellij.util.ui

open class StatusText {
  var text: String = ""
}
