// Stand-in for the IDE host: a frame's status bar.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

interface StatusBar {
  val project: Project?
}
