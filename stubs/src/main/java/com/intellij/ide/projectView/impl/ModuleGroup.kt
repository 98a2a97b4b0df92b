// Stand-in for the IDE host: module groups and the module context of project-view values.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

data class ModuleGroup(val groupPath: List<String>) {
  companion object {
    @JvmField val ARRAY_DATA_KEY: DataKey<Array<ModuleGroup>> = DataKey.create("moduleGroup.array")
  }
}

/** The module a project-view value stands for or lies in. */
fun moduleContext(project: Project, value: Any?): Module? = when (value) {
  is Module -> value
  is PsiElement -> ModuleUtilCore.findModuleForPsiElement(value)
  else -> null
}

fun moduleContexts(project: Project, values: Array<Any>): List<Module> = values.mapNotNull { moduleContext(project, it) }.distinct()
