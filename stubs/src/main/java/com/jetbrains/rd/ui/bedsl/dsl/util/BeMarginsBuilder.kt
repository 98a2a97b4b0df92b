// Stand-in for the IDE host: building margins of control models.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeMargin

object BeMarginsBuilder {
  @JvmStatic fun margin(left: Int, top: Int, right: Int, bottom: Int) = BeMargin(left, top, right, bottom)
}
