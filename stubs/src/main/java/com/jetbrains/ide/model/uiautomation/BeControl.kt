// Stand-in for the IDE host: a backend-described UI control (base of the protocol's control models).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val visible = Property(ControlVisibility.Visible)
  val enabled = Property(true)
  val focusable = Property(true)
  val tooltip = Property<String?>(null)
  val controlId = Property("")
  val dataId = OptProperty<Int>()

  /** The controls this one holds, in order. */
  open val children: List<BeControl> get() = emptyList()
}
