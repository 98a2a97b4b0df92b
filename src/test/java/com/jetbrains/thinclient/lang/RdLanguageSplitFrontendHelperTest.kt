package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.WhereItRuns
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RdLanguageSplitFrontendHelperTest {
  private fun ext(name: String, whereItRuns: WhereItRuns) = ExtensionInfo(name, whereItRuns, false, "ERROR", listOf("$name.Impl"))
  private fun module(name: String, vararg extensions: ExtensionInfo) = ModuleInfo(name, ModuleType.COMMON, extensions.toList())

  @Test
  fun mergesTheModulesOfBothSides() = runBlocking {
    val shared = ext("lang.parser", WhereItRuns.FRONTEND)
    RdLanguageSplitHelper.declarePlugin("lang.backend", ModulesInfo(
      listOf(module("lang.core", shared), module("lang.backend.only")),
      listOf(ext("lang.both", WhereItRuns.COMMON), ext("lang.indexer", WhereItRuns.BACKEND))))
    RdLanguageSplitHelper.declarePlugin("lang.frontend", ModulesInfo(
      listOf(module("lang.core", shared), module("lang.frontend.only", ext("lang.highlighter", WhereItRuns.BACKEND))),
      listOf(ext("lang.both", WhereItRuns.COMMON), ext("lang.folding", WhereItRuns.COMMON))))

    val frontend = object : IdeaPluginDescriptor { override val pluginId = "lang.frontend" }
    val info = RdLanguageSplitFrontendHelper.collectAllModulesInfo(frontend, "lang.backend")

    val types = info.modules.associate { it.moduleName to it.moduleType }
    assertEquals(mapOf("lang.core" to ModuleType.COMMON, "lang.backend.only" to ModuleType.BE, "lang.frontend.only" to ModuleType.FE), types)
    // An extension matches where its module is loaded: a frontend one in a shared module does, a backend one in a frontend module not
    val matches = info.modules.flatMap { it.extensions }.associate { it.epName to it.whereItRunsMatches }
    assertEquals(mapOf("lang.parser" to true, "lang.highlighter" to false), matches)
    // A common extension is missing only when both sides miss it; a one-side extension whenever one side does
    assertEquals(setOf("lang.both", "lang.indexer"), info.missingMandatoryExtensions.map { it.epName }.toSet())
  }
}
