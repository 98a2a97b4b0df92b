package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import java.util.concurrent.ConcurrentHashMap

private val fileIds = ConcurrentHashMap<Pair<ClientAppSession, VirtualFile>, RdFileId>()

/** The id under which [session]'s client knows this file; the same file keeps its id. */
fun VirtualFile.bind(session: ClientAppSession): RdFileId =
  synchronized(fileIds) {
    fileIds.getOrPut(session to this) {
      Disposer.register(session) { fileIds.remove(session to this) }
      RdFileId(fileIds.keys.count { it.first == session })
    }
  }
