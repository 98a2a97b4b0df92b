// Stand-in for the IDE host: builders of control models.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel

fun String.label(): BeLabel = BeLabel().also { it.text.set(this) }

@JvmName("labelOf")
fun label(text: String): BeLabel = text.label()

class BeGridBuilder {
  internal val rows = ArrayList<BeControl>()

  fun row(content: () -> BeControl) { rows.add(content()) }
}

fun verticalGrid(build: BeGridBuilder.() -> Unit): BeGrid = BeGrid(BeGridBuilder().apply(build).rows)
