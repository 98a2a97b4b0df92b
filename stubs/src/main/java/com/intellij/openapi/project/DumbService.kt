// Stand-in for the IDE host: indexing ("dumb") mode; the stand-in never indexes.
package com.intellij.openapi.project

class DumbService private constructor(private val project: Project) {
  val isDumb: Boolean get() = false

  fun isUsableInCurrentContext(action: Any): Boolean = !isDumb

  companion object {
    @JvmStatic fun getInstance(project: Project) = DumbService(project)
  }
}
