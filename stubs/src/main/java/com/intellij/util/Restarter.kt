// Stand-in for the IDE host: the arguments the IDE restarts itself with.
package com.intellij.util

object Restarter {
  @Volatile var mainAppArgs: List<String> = emptyList()
    private set

  @JvmStatic fun setMainAppArgs(args: List<String>) { mainAppArgs = args.toList() }
}
