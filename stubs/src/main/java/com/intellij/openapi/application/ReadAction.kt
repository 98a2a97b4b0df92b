// Stand-in for the IDE host: read actions, run here on the executor they are submitted to.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.awt.EventQueue
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

class NonBlockingReadAction<T>(private val computation: Callable<T>) {
  private var expired: () -> Boolean = { false }
  private var uiConsumer: ((T) -> Unit)? = null

  fun expireWhen(condition: () -> Boolean) = apply { expired = condition }
  fun withDocumentsCommitted(project: Project) = this
  fun finishOnUiThread(modality: ModalityState, consumer: (T) -> Unit) = apply { uiConsumer = consumer }

  fun submit(executor: Executor): CompletableFuture<T?> = CompletableFuture.supplyAsync({
    if (expired()) null else computation.call().also { result -> uiConsumer?.let { EventQueue.invokeLater { it(result) } } }
  }, executor)
}

object ReadAction {
  @JvmStatic fun <T> nonBlocking(task: Callable<T>) = NonBlockingReadAction(task)
  @JvmStatic fun nonBlocking(task: Runnable) = NonBlockingReadAction { task.run() }
}

/** What must hold before a read action runs; documents are always committed here. */
class ReadConstraint private constructor(val description: String) {
  companion object {
    @JvmStatic fun withDocumentsCommitted(project: Project) = ReadConstraint("documents committed in ${project.name}")
  }
}

suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = action()
