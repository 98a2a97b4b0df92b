// Stand-in for the IDE host: the UI-thread dispatcher and the modality coroutine context.
package com.intellij.openapi.application

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import java.awt.EventQueue
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private val edtDispatcher: CoroutineDispatcher = Executor { EventQueue.invokeLater(it) }.asCoroutineDispatcher()

/** Runs on the AWT event dispatch thread. */
@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineDispatcher get() = edtDispatcher

class ModalityStateElement(val modalityState: ModalityState) : AbstractCoroutineContextElement(ModalityStateElement) {
  companion object : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)

/** Runs [action] on the UI thread under the write-intent lock, which is this thread here. */
fun <T> writeIntentReadAction(action: () -> T): T = action()
