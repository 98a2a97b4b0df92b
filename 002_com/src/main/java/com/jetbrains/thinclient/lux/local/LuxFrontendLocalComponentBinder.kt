package com.jetbrains.thinclient.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Component

/** Makes the client's own component for a component that a backend panel shows locally. */
interface LuxFrontendLocalComponentBinder {
  fun accept(model: LxLocalComponent): Boolean

  fun bind(lifetime: Lifetime, model: LxLocalComponent, panel: LuxFrontendPanel): Component

  companion object {
    val EP_NAME = ExtensionPointName<LuxFrontendLocalComponentBinder>("com.jetbrains.thinclient.luxFrontendLocalComponentBinder")
  }
}
