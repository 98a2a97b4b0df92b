package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Gives the documentation targets of a project's editors one lifetime each; a new one ends the previous. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private var current: LifetimeDefinition? = null

  fun getNextLifetime(): Lifetime = synchronized(this) {
    current?.terminate()
    LifetimeDefinition().also { current = it }
  }
}
