// Stand-in for the IDE host: hands a command line sent to the running host to the starter that its first argument names.
package com.intellij.ide

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CommandLineProcessorResult(val future: Deferred<CliResult>)

object CommandLineProcessor {
  @JvmStatic
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    val starter = args.firstOrNull()?.let(::findStarter)
    if (starter == null || !starter.canProcessExternalCommandLine()) {
      return CommandLineProcessorResult(CompletableDeferred(CliResult(1, "no starter processes '${args.firstOrNull()}'")))
    }
    return CommandLineProcessorResult(CoroutineScope(Dispatchers.Default).async { starter.processExternalCommandLine(args, currentDirectory) })
  }
}
