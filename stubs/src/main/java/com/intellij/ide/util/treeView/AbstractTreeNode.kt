// Stand-in for the IDE host: a node of a tree view holding a value.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable

abstract class AbstractTreeNode<T : Any>(val project: Project, val value: T) : Navigatable {
  override fun toString() = value.toString()
}
