// Stand-in for the IDE host: copy, cut and paste of the elements a component has selected.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import javax.swing.JComponent

/**
 * Copy and cut only remember the selection, and paste only records it in lastPasted, unlike
 * IntelliJ, which copies or moves the elements themselves.
 */
interface CopyProvider { fun performCopy(dataContext: DataContext) }
interface CutProvider { fun performCut(dataContext: DataContext) }
interface PasteProvider { fun performPaste(dataContext: DataContext) }
interface DeleteProvider { fun deleteElement(dataContext: DataContext) }

abstract class CopyPasteDelegator(private val project: Project, private val component: JComponent) {
  private var clipboard: List<PsiElement> = emptyList()
  var lastPasted: List<PsiElement> = emptyList()
    private set

  protected abstract fun getSelectedElements(dataContext: DataContext): Array<out PsiElement>

  val copyProvider: CopyProvider = object : CopyProvider {
    override fun performCopy(dataContext: DataContext) { clipboard = getSelectedElements(dataContext).toList() }
  }
  val cutProvider: CutProvider = object : CutProvider {
    override fun performCut(dataContext: DataContext) { clipboard = getSelectedElements(dataContext).toList() }
  }
  val pasteProvider: PasteProvider = object : PasteProvider {
    override fun performPaste(dataContext: DataContext) { lastPasted = clipboard }
  }
}
