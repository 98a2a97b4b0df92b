// Stand-in for the IDE host: the default size of a control model.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeDefault

object BeControlSizes {
  @JvmStatic fun getDefaultSize(): BeControlSize = BeControlSizeDefault
}
