// Stand-in for the IDE host: builders of control models.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeDecoratedControl
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeTitledBorder

fun String.label(): BeLabel = BeLabel().also { it.text.set(this) }

@JvmName("labelOf")
fun label(text: String): BeLabel = text.label()

class BeGridBuilder {
  internal val rows = ArrayList<BeControl>()

  fun row(content: () -> BeControl) { rows.add(content()) }
}

fun verticalGrid(build: BeGridBuilder.() -> Unit): BeGrid = BeGrid(BeGridBuilder().apply(build).rows)

private fun BeControl.decorated() = this as? BeDecoratedControl ?: BeDecoratedControl(this)

fun BeControl.withMargin(margin: BeMargin): BeControl = decorated().also { it.margin.set(margin) }
fun BeControl.withBorder(border: BeTitledBorder): BeControl = decorated().also { it.border.set(border) }
fun BeControl.withPreferredSize(width: Int, height: Int): BeControl = decorated().also { it.preferredSize.set(width to height) }
fun BeControl.withMaxSize(width: Int, height: Int): BeControl = decorated().also { it.maxSize.set(width to height) }
fun BeControl.withMinSize(width: Int, height: Int): BeControl = decorated().also { it.minSize.set(width to height) }

/** The text as a control shows it: without its mnemonic mark. */
fun String.getText(): String = com.intellij.util.ui.UIUtil.removeMnemonic(this)
