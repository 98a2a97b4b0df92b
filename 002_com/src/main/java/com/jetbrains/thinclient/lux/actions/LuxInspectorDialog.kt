package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.observable.properties.AtomicProperty
import java.awt.Component

/** The internal inspector of host-rendered components; tells which component is selected in it. */
class LuxInspectorDialog {
  val selectedComponent = AtomicProperty<Component?>(null)
}
