// Stand-in for the IDE host: the platform's command executor; here it applies a command by reporting it to its listeners.
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.openapi.editor.Editor

open class ModCommandExecutorImpl : ModCommandExecutor {
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) = apply(command)

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    apply(command)
    val error = (command as? ModDisplayMessage)?.takeIf { it.kind == ModDisplayMessage.MessageKind.ERROR }
    return if (error != null) ModCommandExecutor.BatchExecutionResult.Message(error.messageText) else ModCommandExecutor.BatchExecutionResult.Success
  }

  private fun apply(command: ModCommand) {
    if (command is ModCompositeCommand) command.commands().forEach(::apply) else listeners.forEach { it(command) }
  }

  companion object {
    /** Told of each command as it is applied. */
    @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<(ModCommand) -> Unit>()
  }
}
