// Stand-in for the IDE host: a component and the components that hold it, up to the window.
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Component

fun pathToRoot(component: Component): Sequence<Component> = generateSequence(component) { it.parent }
