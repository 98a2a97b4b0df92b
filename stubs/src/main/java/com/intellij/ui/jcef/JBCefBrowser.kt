// Stand-in for the IDE host: an embedded browser and the panel it draws into.
package com.intellij.ui.jcef

import javax.swing.JPanel

open class JBCefBrowser {
  open class MyPanel : JPanel()

  val component = MyPanel()
}
