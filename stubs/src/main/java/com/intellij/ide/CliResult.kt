// Stand-in for the IDE host: the exit code and message of a processed command line.
package com.intellij.ide

data class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField val OK = CliResult(0, null)
  }
}
