/*
 * Runs another application starter on behalf of an unattended host. Each entry point removes this
 * starter's own command name and the remote-dev arguments, then hands the rest to a delegate named
 * by the first remaining argument, or to IdeStarter. premain and start first run the matching
 * UnattendedStarterUtil step before delegating. start also passes the default port and calls a
 * subclass hook before delegating.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.KnownPorts
import com.jetbrains.rdserver.ports.Port
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
  /**
   * Drops the first argument, this starter's own command, before stripping; e.g.
   * ["x","inspect","a"] becomes ["inspect","a"] when no remote-dev arguments are present.
   */
  private fun getCleanedArguments(args: List<String>): List<String> = UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

  /**
   * An absent or unknown starter name is not an error; both fall back to IdeStarter.
   */
  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    val name = args.getOrNull(0)
    if (name != null) {
      val starter = findStarter(name)
      if (starter != null) {
        return starter
      }
    }
    return IdeStarter()
  }

  open val defaultPort: Port = KnownPorts.UNATTENDED_HOST

  final override var isHeadless: Boolean = false
    private set

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()

    val cleaned = getCleanedArguments(args)
    getDelegateStarter(cleaned).premain(cleaned)
  }

  open suspend fun beforeDelegatingInStart(args: List<String>) {
    // do nothing
  }

  override suspend fun start(args: List<String>) {
    // Gets the raw arguments minus the command, not the stripped list, so remote-dev arguments
    // still reach it.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    val cleaned = getCleanedArguments(args)
    // Runs after UnattendedStarterUtil.start and before the delegate is resolved.
    beforeDelegatingInStart(cleaned)

    val delegate = getDelegateStarter(cleaned)
    if (delegate is ModernApplicationStarter) {
      return delegate.start(cleaned)
    }

    // legacy starters run on the dispatcher matching their required modality
    val context = when (@Suppress("REMOVAL") delegate.requiredModality) {
      2 -> Dispatchers.EDT + ModalityState.any().asContextElement()
      3 -> EmptyCoroutineContext
      else -> Dispatchers.EDT
    }
    withContext(context) {
      @Suppress("DEPRECATION")
      delegate.main(cleaned)
    }
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    // Cleans arguments the same way as startup, then suspends until the processor's future
    // completes.
    return CommandLineProcessor.processExternalCommandLine(getCleanedArguments(args), currentDirectory).future.await()
  }
}
