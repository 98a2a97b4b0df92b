// Stand-in for the IDE host: whether the IDE shows its new UI.
package com.intellij.ui

object ExperimentalUI {
  @Volatile private var newUI = true

  @JvmStatic fun isNewUI(): Boolean = NewUiValue.overriddenValue ?: newUI

  @JvmStatic fun setNewUI(value: Boolean) { newUI = value }
}
