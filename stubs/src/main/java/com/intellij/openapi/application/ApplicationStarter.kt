// Stand-in for the IDE host: a command-line start that the host runs with its arguments.
package com.intellij.openapi.application

interface ApplicationStarter {
  fun main(args: List<String>)
}
