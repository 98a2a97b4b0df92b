// Stand-in for the IDE host: the components a client's control models stand for, by the models' ids.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap

class ConverterStorage private constructor() {
  private val components = ConcurrentHashMap<Int, Component>()
  private val ids = ConcurrentHashMap<Component, Int>()
  private var nextId = 0

  /** Keeps [component] under [model]'s data id (a new one if it has none) while [lifetime] lives. */
  @Synchronized
  fun storeComponent(component: Component, model: BeControl, lifetime: Lifetime) {
    val id = model.dataId.valueOrNull ?: nextId++.also { model.dataId.set(it) }
    components[id] = component
    ids[component] = id
    lifetime.onTermination { components.remove(id); ids.remove(component) }
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]

  companion object {
    private val storages = ConcurrentHashMap<ClientAppSession, ConverterStorage>()

    @JvmStatic fun getInstance(session: ClientAppSession): ConverterStorage = storages.computeIfAbsent(session) { ConverterStorage() }

    @JvmStatic fun getComponentId(component: Component?, session: ClientAppSession): Int? =
      component?.let { storages[session]?.ids?.get(it) }
  }
}
