// Stand-in for the IDE host: the settings page that lists installed plug-ins.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent
import javax.swing.JLabel

class PluginManagerConfigurable : Configurable {
  override fun getDisplayName() = "Plugins"
  override fun createComponent(): JComponent = JLabel(displayName)
  override fun isModified() = false
  override fun apply() {}
}
