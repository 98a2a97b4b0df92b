// Stand-in for the IDE host: starting work on the UI thread for as long as a lifetime lives.
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.awt.EventQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Lifetime.launchOnUi(action: () -> Unit) {
  EventQueue.invokeLater { if (isAlive) action() }
}

/** Starts [block] as a child of this scope on a background thread. */
fun CoroutineScope.launchChildBackground(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = block)
