// Stand-in for the IDE host: plug-ins loaded and unloaded while the IDE runs.
package com.intellij.ide.plugins

import com.intellij.util.messages.Topic

interface IdeaPluginDescriptor {
  val pluginId: String
  val isEnabled: Boolean get() = true
  val productCode: String? get() = null
}

interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}
  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  companion object {
    @JvmField val TOPIC = Topic("DynamicPluginListener", DynamicPluginListener::class.java)
  }
}
