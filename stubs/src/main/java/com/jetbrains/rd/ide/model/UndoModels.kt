// Stand-in for the IDE host: the protocol models of undo requests from the client.
package com.jetbrains.rd.ide.model

data class RdFileId(val id: Int)

data class RdStackSizeItem(val fileId: RdFileId?, val undoStackSize: Int, val redoStackSize: Int)

sealed class RdAbstractUndoRequest

/** Sizes list the editor's stacks first, then those of each of [fileIds]. */
data class RdUndoRedoRequest(val isUndo: Boolean, val fileEditorId: RdFileEditorId?, val fileIds: List<RdFileId>,
                             val undoStackSizes: List<Int>, val redoStackSizes: List<Int>) : RdAbstractUndoRequest()

class RdUndoFlushRequest : RdAbstractUndoRequest()
