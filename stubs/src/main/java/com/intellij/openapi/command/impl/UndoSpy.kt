// Stand-in for the IDE host: an observer of the undoable steps the undo manager records.
package com.intellij.openapi.command.impl

import com.intellij.openapi.command.undo.DocumentReference

interface UndoSpy {
  fun undoableActionAdded(name: String, affected: List<DocumentReference>)
}
