// Stand-in for the IDE host: the exit codes of dialogs.
package com.intellij.openapi.ui

abstract class DialogWrapper {
  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1
  }
}
