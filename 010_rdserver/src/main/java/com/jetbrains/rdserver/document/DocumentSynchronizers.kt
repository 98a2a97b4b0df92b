package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import java.util.concurrent.ConcurrentHashMap

private val synchronizers = ConcurrentHashMap<Pair<ClientAppSession, RdDocumentId>, DocumentSynchronizer>()

fun ClientAppSession.registerSynchronizer(documentId: RdDocumentId, synchronizer: DocumentSynchronizer) {
  synchronizers[this to documentId] = synchronizer
}

/** The synchronizer of this document for the client of [session], if the client has it open. */
fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? = synchronizers[session to this]
