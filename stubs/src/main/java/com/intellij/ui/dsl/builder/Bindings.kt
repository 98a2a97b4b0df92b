// Stand-in for the IDE host: the UI DSL's bound properties and the bindings of its cells.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.AbstractButton
import javax.swing.JComboBox
import javax.swing.text.JTextComponent
import kotlin.reflect.KMutableProperty0

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = object : MutableProperty<T> {
  override fun get(): T = this@toMutableProperty.get()
  override fun set(value: T) = this@toMutableProperty.set(value)
}

/** The property seen as nullable: a null written to it leaves it unchanged. */
fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> = object : MutableProperty<T?> {
  override fun get(): T? = this@toNullableProperty.get()
  override fun set(value: T?) { if (value != null) this@toNullableProperty.set(value) }
}

@JvmName("bindTextOfBrowseField")
fun <T : TextFieldWithBrowseButton> Cell<T>.bindText(prop: KMutableProperty0<String>): Cell<T> =
  bind(prop::get, prop::set, { component.text }, { component.text = it })

fun <T : JTextComponent> Cell<T>.bindText(prop: KMutableProperty0<String>): Cell<T> =
  bind(prop::get, prop::set, { component.text }, { component.text = it })

fun <T, C : JComboBox<T>> Cell<C>.bindItem(prop: MutableProperty<T?>): Cell<C> =
  @Suppress("UNCHECKED_CAST")
  bind(prop::get, prop::set, { component.selectedItem as T? }, { component.selectedItem = it })

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> {
  component.isSelected = value
  return this
}
