// Stand-in for the IDE host: a console view over an editor.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Editor
import javax.swing.JPanel

open class ConsoleViewImpl(val editor: Editor) : JPanel()
