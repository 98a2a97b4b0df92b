// Stand-in for the IDE host: the backend's answer about its plug-in modules (the backend's plug-ins are declared in this process).
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo

class RdLanguageSplitRpc {
  suspend fun getModulesInfo(backendPluginId: String): ModulesInfo =
    RdLanguageSplitHelper(ModuleType.BE).collectModulesInfo(object : IdeaPluginDescriptor {
      override val pluginId = backendPluginId
    })

  companion object {
    private val instance = RdLanguageSplitRpc()
    fun getInstance(): RdLanguageSplitRpc = instance
  }
}
