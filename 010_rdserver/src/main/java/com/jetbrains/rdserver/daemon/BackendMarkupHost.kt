package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** Sends the highlighting of a document or an editor to a client. */
interface BackendMarkupContributor {
  /** Sends the whole markup again, after the client's copy was reset. */
  fun recoverMarkupState()
}

open class BackendMarkupModelContributor : BackendMarkupContributor {
  @Volatile var recoveries = 0
    private set

  override fun recoverMarkupState() {
    recoveries++
  }
}

/** The markup contributors of a client session, per document and project and per editor. */
class BackendMarkupHost {
  private val documentContributors = ConcurrentHashMap<Pair<Document, Project>, BackendMarkupContributor>()
  private val editorContributors = ConcurrentHashMap<Editor, BackendMarkupContributor>()

  fun register(document: Document, project: Project, contributor: BackendMarkupContributor) { documentContributors[document to project] = contributor }
  fun register(editor: Editor, contributor: BackendMarkupContributor) { editorContributors[editor] = contributor }

  fun getContributor(document: Document, project: Project): BackendMarkupContributor? = documentContributors[document to project]
  fun getContributor(editor: Editor): BackendMarkupContributor? = editorContributors[editor]

  companion object {
    private val hosts = ConcurrentHashMap<ClientAppSession, BackendMarkupHost>()

    fun getInstance(session: ClientAppSession): BackendMarkupHost = hosts.getOrPut(session) {
      BackendMarkupHost().also { Disposer.register(session) { hosts.remove(session) } }
    }
  }
}
