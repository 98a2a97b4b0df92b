// Stand-in for the IDE host: coroutines bound to lifetimes, on background threads or the UI thread.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ISource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Handles every value in a coroutine on [context] that lives as long as [lifetime]. */
fun <T> ISource<T>.adviseSuspend(lifetime: Lifetime, context: CoroutineContext, handler: suspend (T) -> Unit) =
  advise(lifetime) { value -> lifetime.coroutineScope.launch(context) { handler(value) } }

fun Lifetime.launchNonUrgentBackground(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(Dispatchers.Default, block = block)

fun CoroutineScope.launchChildOnUi(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, block = block)
