// Stand-in for the IDE host: the commands an intention returns instead of changing code itself.
package com.intellij.modcommand

import com.intellij.openapi.project.Project

sealed interface ModCommand {
  companion object {
    @JvmStatic fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)
    @JvmStatic fun nop(): ModCommand = ModNothing
  }
}

data class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}
data class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}
object ModNothing : ModCommand
data class ModUpdateSystemOptions(val options: List<String>) : ModCommand
data class ModShowConflicts(val conflicts: List<String>) : ModCommand
data class ModEditOptions(val title: String) : ModCommand
data class ModCopyToClipboard(val content: String) : ModCommand
data class ModOpenUrl(val url: String) : ModCommand
data class ModCreateFile(val path: String, val text: String) : ModCommand
data class ModDeleteFile(val path: String) : ModCommand
data class ModMoveFile(val from: String, val to: String) : ModCommand
data class ModHighlight(val path: String, val ranges: List<IntRange>) : ModCommand
data class ModNavigate(val path: String, val offset: Int) : ModCommand
data class ModStartRename(val path: String, val offset: Int) : ModCommand
data class ModStartTemplate(val path: String) : ModCommand
data class ModUpdateFileText(val path: String, val oldText: String, val newText: String) : ModCommand
data class ModUpdateReferences(val path: String) : ModCommand
data class ModChooseAction(val title: String, val actions: List<String>) : ModCommand

/**
 * Carries only the project and caret offset; the platform's ActionContext also holds the file, the
 * selection range and the element at the caret.
 */
class ActionContext(val project: Project, val offset: Int)

interface ModCommandExecutor {
  sealed class BatchExecutionResult {
    object Success : BatchExecutionResult()
    data class Message(val text: String) : BatchExecutionResult()
  }

  fun executeInteractively(context: ActionContext, command: ModCommand, editor: com.intellij.openapi.editor.Editor?)
  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult
}
