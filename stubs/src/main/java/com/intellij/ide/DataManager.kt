// Stand-in for the IDE host: the data providers of Swing components.
package com.intellij.ide

import java.awt.Component
import java.util.WeakHashMap

object DataManager {
  private val providers = WeakHashMap<Component, (String) -> Any?>()

  @JvmStatic @Synchronized fun registerDataProvider(component: Component, provider: (String) -> Any?) { providers[component] = provider }
  @JvmStatic @Synchronized fun removeDataProvider(component: Component) { providers.remove(component) }
  @JvmStatic @Synchronized fun getData(component: Component, dataId: String): Any? = providers[component]?.invoke(dataId)

  @JvmStatic fun getInstance(): DataManager = this

  /** The data of [component] and, where it has none, of its parents. */
  fun getDataContext(component: Component): com.intellij.openapi.actionSystem.DataContext = com.intellij.openapi.actionSystem.DataContext { dataId ->
    generateSequence(component) { it.parent }.firstNotNullOfOrNull { getData(it, dataId) }
  }
}
