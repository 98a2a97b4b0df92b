package com.jetbrains.rdserver.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Container
import javax.swing.JComponent

/** Shows some components of a lux window on the client as its own controls instead of drawing them. */
interface LuxBackendLocalBinder {
  enum class AcceptBehavior { ACCEPT_SKIP_SUBTREE, DO_NOT_ACCEPT }

  /** What the client shows in place of the component, and the component whose place it takes. */
  class BindingInfo(val model: LxLocalComponent, val hostComponent: JComponent)

  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior
  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?

  companion object {
    val EP = ExtensionPointName<LuxBackendLocalBinder>("com.jetbrains.rdserver.luxBackendLocalBinder")
  }
}

object LuxBackendLocalBindingManager {
  private val builtIn: List<LuxBackendLocalBinder> = listOf(LuxBackendLocalBeControlBinder())

  /** Gives the client local controls for the components of [adapter]'s window that a binder accepts. */
  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    val binders = builtIn + LuxBackendLocalBinder.EP.extensionList
    fun visit(container: Container) {
      for (child in container.components) {
        val component = child as? JComponent
        val binder = component?.let { c -> binders.firstOrNull { it.accept(c, adapter) == LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE } }
        if (binder != null) {
          binder.bind(lifetime, component, adapter)?.let { adapter.addLocalComponent(lifetime, it.model) }
        }
        else if (child is Container) visit(child)
      }
    }
    visit(adapter.window)
  }
}
