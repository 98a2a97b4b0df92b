// Stand-in for the IDE host: the protocol models of a patch (the changes the backend sends in one go).
package com.jetbrains.rd.ide.model

data class RdPatch(val changes: List<Any>)

data class RdDocumentText(val documentId: RdDocumentId, val text: String)

data class RdCaretState(val textControlId: TextControlId, val offset: Int)
