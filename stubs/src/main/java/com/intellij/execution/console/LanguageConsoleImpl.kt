// Stand-in for the IDE host: a console with an output editor and an input editor.
package com.intellij.execution.console

import com.intellij.openapi.editor.Editor
import javax.swing.JPanel

open class LanguageConsoleImpl(val editor: Editor, val consoleEditor: Editor) : JPanel()
