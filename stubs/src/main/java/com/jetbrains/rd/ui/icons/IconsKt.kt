// Stand-in for the IDE host: the protocol model of an icon (its size and description) and the icon it describes.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

fun Icon.toModel() = IconModel(iconWidth, iconHeight, toString())

/** The icon a model describes: a blank one of its size. */
fun IconModel.fromModel(): Icon? = javax.swing.ImageIcon(java.awt.image.BufferedImage(maxOf(width, 1), maxOf(height, 1), java.awt.image.BufferedImage.TYPE_INT_ARGB), description)
