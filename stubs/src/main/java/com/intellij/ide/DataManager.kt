// Stand-in for the IDE host: the data providers of Swing components.
package com.intellij.ide

import java.awt.Component
import java.util.WeakHashMap

object DataManager {
  private val providers = WeakHashMap<Component, (String) -> Any?>()

  @JvmStatic @Synchronized fun registerDataProvider(component: Component, provider: (String) -> Any?) { providers[component] = provider }
  @JvmStatic @Synchronized fun removeDataProvider(component: Component) { providers.remove(component) }
  @JvmStatic @Synchronized fun getData(component: Component, dataId: String): Any? = providers[component]?.invoke(dataId)
}
