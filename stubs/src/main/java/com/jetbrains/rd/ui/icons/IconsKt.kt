// Stand-in for the IDE host: the protocol model of an icon (its size and description).
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

fun Icon.toModel() = IconModel(iconWidth, iconHeight, toString())
