// Stand-in for the IDE host: the editor hints (tooltips, lightbulbs) of the IDE.
package com.intellij.codeInsight.hint

class HintManager {
  @Volatile var hintsHidden = 0
    private set

  fun hideAllHints() { hintsHidden++ }

  companion object {
    private val instance = HintManager()
    @JvmStatic fun getInstance() = instance
  }
}
