// Stand-in for the IDE host: a plain undo manager: one undo and one redo stack of steps per file editor, each step touching some documents.
package com.jetbrains.rd.platform.codeWithMe.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId

abstract class RdAbstractUndoManager(val project: Project) {
  /** One recorded step: what it changed and how to take it back or do it again. */
  class Step(val name: String, val affected: List<DocumentReference>, val undo: () -> Unit, val redo: () -> Unit)

  data class FileIdAndDocRef(val fileId: RdFileId, val docRef: DocumentReference)

  private val undoStacks = HashMap<FileEditor?, ArrayDeque<Step>>()
  private val redoStacks = HashMap<FileEditor?, ArrayDeque<Step>>()
  private val spy: UndoSpy by lazy { createUndoSpy() }
  private var pending: Step? = null

  protected abstract fun createUndoSpy(): UndoSpy
  protected abstract fun canUseOriginator(): Boolean
  protected abstract fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId?

  /** Records [step], done in [editor]; it is merged into the stacks at the next flush. */
  fun record(editor: FileEditor?, step: Step) {
    flushCurrentCommandMerger()
    pending = step
    pendingEditor = editor
    spy.undoableActionAdded(step.name, step.affected)
  }

  private var pendingEditor: FileEditor? = null

  fun flushCurrentCommandMerger() {
    val step = pending ?: return
    undoStacks.getOrPut(pendingEditor) { ArrayDeque() }.addLast(step)
    redoStacks[pendingEditor]?.clear()
    pending = null
  }

  fun isUndoRedoAvailable(editor: FileEditor?, undo: Boolean): Boolean {
    flushCurrentCommandMerger()
    return (if (undo) undoStacks[editor] else redoStacks[editor])?.isNotEmpty() == true
  }

  fun undoOrRedo(editor: FileEditor?, undo: Boolean) {
    val from = (if (undo) undoStacks else redoStacks).getOrPut(editor) { ArrayDeque() }
    val to = (if (undo) redoStacks else undoStacks).getOrPut(editor) { ArrayDeque() }
    val step = from.removeLast()
    if (undo) step.undo() else step.redo()
    to.addLast(step)
  }

  /** Steps on the stack that touch [docRef]; all steps of every editor when [docRef] is null. */
  fun getStackSize(docRef: DocumentReference?, undo: Boolean): Int =
    (if (undo) undoStacks else redoStacks).values.sumOf { stack -> stack.count { docRef == null || docRef in it.affected } }

  fun clearStacks(editor: FileEditor?) {
    undoStacks.remove(editor)
    redoStacks.remove(editor)
  }

  fun getDocRefs(session: ClientAppSession, editor: FileEditor?): List<FileIdAndDocRef> {
    flushCurrentCommandMerger()
    return (undoStacks[editor].orEmpty() + redoStacks[editor].orEmpty()).flatMap { it.affected }.distinct()
      .mapNotNull { ref -> getFileId(session, ref)?.let { FileIdAndDocRef(it, ref) } }
  }

  fun dumpState(editor: FileEditor?, title: String): String =
    "$title: undo=${undoStacks[editor]?.map { it.name }} redo=${redoStacks[editor]?.map { it.name }}"
}
