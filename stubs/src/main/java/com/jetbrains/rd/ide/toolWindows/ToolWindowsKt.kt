// Stand-in for the IDE host: the platform anchor of a client tool window's position.
package com.jetbrains.rd.ide.toolWindows

import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition

fun BeToolWindowPosition.toIdeaAnchor(): ToolWindowAnchor = ToolWindowAnchor.valueOf(name.uppercase())
