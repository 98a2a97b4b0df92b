// Stand-in for the IDE host: an open project, as the host example hands it to start-up activities.
package com.intellij.openapi.project

interface Project {
  val name: String
  val basePath: String?
  val isDisposed: Boolean get() = false
}
