// Stand-in for the IDE host: a toolbar of actions.
package com.intellij.openapi.actionSystem

interface ActionToolbar {
  val component: javax.swing.JComponent
}
