// Stand-in for the IDE host: which components may become control models on a client (a client property says they may not).
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComponent

object RemoteTransferUIManager {
  const val FORBID_IN_LUX = "RemoteTransferUIManager.forbidBeControlizationInLux"
  const val WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable"

  @JvmStatic fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBID_IN_LUX) == true
  @JvmStatic fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = (editor as? EditorImpl)?.component?.let { isBeControlizationForbiddenInLux(it) } == true
  @JvmStatic fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_BE_CONTROLIZABLE) == true
}
