// Stand-in for the IDE host: the modules and extensions that a plug-in declares for each side of a split IDE.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import java.util.concurrent.ConcurrentHashMap

class RdLanguageSplitHelper(private val moduleType: Companion.ModuleType) {
  /** The modules the plug-in declares, as seen on this helper's side, and its missing mandatory extensions. */
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): Companion.ModulesInfo {
    val declared = declaredPlugins[descriptor.pluginId] ?: return Companion.ModulesInfo(emptyList(), emptyList())
    return Companion.ModulesInfo(declared.modules.map { it.copy(moduleType = moduleType) }, declared.missingMandatoryExtensions)
  }

  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FRONTEND(setOf(ModuleType.FE, ModuleType.COMMON)),
      BACKEND(setOf(ModuleType.BE, ModuleType.COMMON)),
      COMMON(setOf(ModuleType.COMMON)),
    }

    data class ExtensionInfo(
      val epName: String,
      val whereItRuns: WhereItRuns,
      val whereItRunsMatches: Boolean,
      val severity: String,
      val implementationList: List<String>,
    )

    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)

    private val declaredPlugins = ConcurrentHashMap<String, ModulesInfo>()

    /** What the host read from a loaded plug-in's descriptor. */
    fun declarePlugin(pluginId: String, modules: ModulesInfo) {
      declaredPlugins[pluginId] = modules
    }
  }
}
