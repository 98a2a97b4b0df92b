/*
 * Records which component shows which settings page, in an identity map so components are told
 * apart by reference rather than by equals. An entry is added while its lifetime is alive and
 * removed when that lifetime ends. Each access holds a lock on the map.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import java.util.IdentityHashMap
import javax.swing.JComponent

/** Marks the settings-page components that show search hits ("spotlights") while their lifetimes live. */
internal class BackendSpotlightsManager(
  private val project: Project?,
  private val groups: List<ConfigurableGroup>,
  private val session: RemoteSettingsSession,
  private val lifetime: Lifetime,
  private val scope: CoroutineScope,
) {
  private val painted = IdentityHashMap<JComponent, Configurable>()

  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
    // If the lifetime has already ended, nothing is recorded.
    lifetime.bracketIfAlive({ synchronized(painted) { painted[component] = configurable } }, { synchronized(painted) { painted.remove(component) } })
  }

  fun isInstalled(component: JComponent): Boolean = synchronized(painted) { component in painted }
}
