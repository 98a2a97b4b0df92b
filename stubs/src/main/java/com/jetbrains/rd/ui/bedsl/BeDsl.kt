// Stand-in for the IDE host: the little language that builds and decorates control models.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithBehavior
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal

private fun BeControl.behavior() = this as? BeControlWithBehavior ?: BeControlWithBehavior(this)

/** Makes [shortcut] on the client run [action] on the backend (a control gets one wrapper, which collects its behaviours). */
fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, isGlobalShortcut: Boolean = false, action: () -> Unit): BeControlWithBehavior =
  behavior().also { wrapper -> wrapper.shortcuts.getOrPut(shortcut) { Signal() }.advise(lifetime) { action() } }

/** Makes a double click on the client run [action] on the backend. */
fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeControlWithBehavior =
  behavior().also { wrapper -> wrapper.doubleClick.advise(lifetime) { action() } }
