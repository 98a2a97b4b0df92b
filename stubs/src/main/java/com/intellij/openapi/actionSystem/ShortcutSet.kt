// Stand-in for the IDE host: the shortcuts of an action.
package com.intellij.openapi.actionSystem

class ShortcutSet(val keyStrokes: List<javax.swing.KeyStroke>)
