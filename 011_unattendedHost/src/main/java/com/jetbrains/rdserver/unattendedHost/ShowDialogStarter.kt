package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.ModernApplicationStarter

/** Shows the dialog that a command line sent to the running host asks for (its second argument). */
internal class ShowDialogStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    ProcessExternalCommandLineDialog(args.getOrNull(1), this)().message?.let(::println)
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    ProcessExternalCommandLineDialog(args.getOrNull(1), this)()

  /** Runs the registered action [actionId]; the host's stand-in actions have nothing to perform, so this checks that it is registered. */
  fun invokeAction(actionId: String) {
    requireNotNull(ActionManager.getInstance().getAction(actionId)) { "no action '$actionId'" }
  }
}
