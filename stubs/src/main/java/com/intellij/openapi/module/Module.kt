// Stand-in for the IDE host: the modules of a project; a file belongs to the module whose folder holds it.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import java.util.concurrent.ConcurrentHashMap

class Module(val name: String, val rootPath: String)

object ModuleManager {
  private val modules = ConcurrentHashMap<Project, MutableList<Module>>()

  @JvmStatic fun register(project: Project, module: Module) { modules.getOrPut(project) { java.util.concurrent.CopyOnWriteArrayList() }.add(module) }
  @JvmStatic fun getModules(project: Project): List<Module> = modules[project].orEmpty()
}

object ModuleUtilCore {
  @JvmStatic fun findModuleForPsiElement(element: PsiElement): Module? {
    val path = (element as? com.intellij.psi.PsiFileSystemItem)?.virtualFile?.path ?: element.containingFile?.virtualFile?.path ?: return null
    return ModuleManager.getModules(element.project).filter { path.startsWith(it.rootPath) }.maxByOrNull { it.rootPath.length }
  }
}
