// Stand-in for the IDE host: the settings dialog's selection service, and the card panel that creates page components.
package com.intellij.openapi.options.ex

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import org.jetbrains.concurrency.Promise
import javax.swing.JComponent

abstract class Settings(val groups: List<ConfigurableGroup>) {
  fun select(configurable: Configurable?): Promise<in Any> = selectImpl(configurable)

  protected abstract fun selectImpl(configurable: Configurable?): Promise<in Any>

  companion object {
    @JvmField val KEY: DataKey<Settings> = DataKey.create("SettingsEditor")
  }
}

object ConfigurableCardPanel {
  /** Creates the page's component and loads the current settings into it. */
  @JvmStatic fun createConfigurableComponent(configurable: Configurable): JComponent? =
    configurable.createComponent()?.also { configurable.reset() }
}
