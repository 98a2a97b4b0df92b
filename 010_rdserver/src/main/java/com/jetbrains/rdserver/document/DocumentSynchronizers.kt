package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import java.util.concurrent.ConcurrentHashMap

private val synchronizers = ConcurrentHashMap<Pair<ClientAppSession, RdDocumentId>, DocumentSynchronizer>()

fun ClientAppSession.registerSynchronizer(documentId: RdDocumentId, synchronizer: DocumentSynchronizer) {
  if (synchronizers.put(this to documentId, synchronizer) == null) Disposer.register(this) { synchronizers.remove(this to documentId) }
}

/** The synchronizer of this document for the client of [session], if the client has it open. */
fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? = synchronizers[session to this]
