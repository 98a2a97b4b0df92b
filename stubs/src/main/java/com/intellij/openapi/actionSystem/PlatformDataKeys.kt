// Stand-in for the IDE host: the platform's data keys that the plug-in names.
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.IdeView
import com.intellij.ide.PasteProvider
import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiElement
import com.intellij.openapi.wm.StatusBar

object PlatformDataKeys {
  @JvmField val STATUS_BAR: DataKey<StatusBar> = DataKey.create("STATUS_BAR")
  @JvmField val COPY_PROVIDER: DataKey<CopyProvider> = DataKey.create("copyProvider")
  @JvmField val CUT_PROVIDER: DataKey<CutProvider> = DataKey.create("cutProvider")
  @JvmField val PASTE_PROVIDER: DataKey<PasteProvider> = DataKey.create("pasteProvider")
  @JvmField val DELETE_ELEMENT_PROVIDER: DataKey<DeleteProvider> = DataKey.create("deleteElementProvider")
  @JvmField val VIRTUAL_FILE_ARRAY: DataKey<Array<VirtualFile>> = DataKey.create("virtualFileArray")
}

object PlatformCoreDataKeys {
  @JvmField val CONTEXT_COMPONENT: DataKey<java.awt.Component> = DataKey.create("contextComponent")
  @JvmField val SELECTED_ITEM: DataKey<Any> = DataKey.create("selectedItem")
  @JvmField val SELECTED_ITEMS: DataKey<Array<out Any>> = DataKey.create("selectedItems")
  @JvmField val MODULE: DataKey<Module> = DataKey.create("module")
}

object CommonDataKeys {
  @JvmField val NAVIGATABLE_ARRAY: DataKey<Array<Navigatable>> = DataKey.create("Navigatable_array")
  @JvmField val VIRTUAL_FILE: DataKey<VirtualFile> = DataKey.create("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY: DataKey<Array<VirtualFile>> = DataKey.create("virtualFileArray")
}

object LangDataKeys {
  @JvmField val IDE_VIEW: DataKey<IdeView> = DataKey.create("IDEView")
  @JvmField val PSI_ELEMENT: DataKey<PsiElement> = DataKey.create("psi.Element")
  @JvmField val PSI_ELEMENT_ARRAY: DataKey<Array<PsiElement>> = DataKey.create("psi.Element.array")
  @JvmField val PASTE_TARGET_PSI_ELEMENT: DataKey<PsiElement> = DataKey.create("psi.pasteTargetElement")
  @JvmField val MODULE_CONTEXT: DataKey<Module> = DataKey.create("context.Module")
  @JvmField val MODULE_CONTEXT_ARRAY: DataKey<Array<Module>> = DataKey.create("context.Module.Array")
}
