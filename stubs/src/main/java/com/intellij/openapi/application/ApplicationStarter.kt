// Stand-in for the IDE host: a command-line start that the host runs with its arguments (the command's id first).
package com.intellij.openapi.application

import com.intellij.ide.CliResult

interface ApplicationStarter {
  val isHeadless: Boolean get() = true

  /** How [main] is dispatched: 2 on the UI thread in any modality, 3 off the UI thread, else on the UI thread. */
  val requiredModality: Int get() = 3

  fun premain(args: List<String>) {}

  fun main(args: List<String>)

  fun canProcessExternalCommandLine(): Boolean = false

  /** Handles a command line that another launch sends to the running host. */
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("${javaClass.name} does not process external command lines")
}
