// Stand-in for the IDE host: how a target is shown in lists and popups.
package com.intellij.platform.backend.presentation

class TargetPresentation(val presentableText: String) {
  class Builder(private val presentableText: String) {
    fun presentation(): TargetPresentation = TargetPresentation(presentableText)
  }

  companion object {
    fun builder(presentableText: String): Builder = Builder(presentableText)
  }
}
