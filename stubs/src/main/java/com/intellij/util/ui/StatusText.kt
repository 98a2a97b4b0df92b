// Stand-in for the IDE host: the text a component shows when it is empty.
package com.intellij.util.ui

open class StatusText {
  var text: String = ""
}
