// Stand-in for the IDE host: the new-UI setting, which one remote session may override.
package com.intellij.ui

object NewUiValue {
  @Volatile var overriddenValue: Boolean? = null
    private set

  @JvmStatic fun overrideNewUiForOneRemDevSession(value: Boolean?) { overriddenValue = value }
}
