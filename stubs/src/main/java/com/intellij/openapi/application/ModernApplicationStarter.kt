// Stand-in for the IDE host: a command-line start written as a suspending function.
package com.intellij.openapi.application

import kotlinx.coroutines.runBlocking

abstract class ModernApplicationStarter : ApplicationStarter {
  abstract suspend fun start(args: List<String>)

  final override fun main(args: List<String>) = runBlocking { start(args) }
}
