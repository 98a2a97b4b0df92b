// Stand-in for the IDE host: an editor tab's content.
package com.intellij.openapi.fileEditor

interface FileEditor {
  fun getName(): String
}
