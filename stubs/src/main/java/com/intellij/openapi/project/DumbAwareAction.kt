// Stand-in for the IDE host: an action that may run while the IDE indexes.
package com.intellij.openapi.project

import com.intellij.openapi.actionSystem.AnAction

abstract class DumbAwareAction(text: String? = null) : AnAction(text)
