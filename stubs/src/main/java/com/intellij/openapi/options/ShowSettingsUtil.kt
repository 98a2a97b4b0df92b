// Stand-in for the IDE host: shows the settings dialog, or one settings page (headless, it shows nothing).
package com.intellij.openapi.options

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.JOptionPane

open class ShowSettingsUtil {
  open fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    if (GraphicsEnvironment.isHeadless()) return
    // This lists only the pages' names in a plain message, where IntelliJ opens the settings
    // dialog on those pages.
    JOptionPane.showMessageDialog(null, groups.flatMap { it.configurables.map(Configurable::getDisplayName) }.joinToString("\n"), "Settings", JOptionPane.PLAIN_MESSAGE)
  }

  open fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    if (GraphicsEnvironment.isHeadless()) return false
    val answer = JOptionPane.showConfirmDialog(null, configurable.createComponent(), configurable.displayName, JOptionPane.OK_CANCEL_OPTION)
    if (answer != JOptionPane.OK_OPTION) return false
    configurable.apply()
    return true
  }

  companion object {
    private val instance = ShowSettingsUtil()
    @JvmStatic fun getInstance(): ShowSettingsUtil = instance
  }
}
