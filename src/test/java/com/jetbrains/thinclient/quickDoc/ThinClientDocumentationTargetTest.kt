/*
 * Registers a frontend project session whose host model answers every quick-doc start with one
 * prepared session. It then checks the documentation target. Its asynchronous result carries the
 * session's html, and a resolved link gives a new target whose html comes from the session's link
 * handler. Finally, a newer target for the same editor leaves an older one with nothing to show.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.client.FrontendProjectSession
import com.jetbrains.rdclient.client.registerFrontendProjectSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  @Test
  fun rendersTheBackendsDocAndFollowsLinks() = runBlocking {
    val project = object : Project {
      override val name = "docs"
      override val basePath = "/tmp/docs"
    }
    val protocol = IProtocol("client")
    registerFrontendProjectSession(FrontendProjectSession(project, protocol))
    val session = QuickDocSession(QuickDocElementInfo("<b>List</b> of things"))
    // The link handler puts the requested url into the text, so the link check can see which url
    // reached it.
    session.fetchInfoByLink.set { _, url -> RdTask.fromResult(QuickDocElementInfo("doc of $url")) }
    // The host handler asserts the offset of the request it gets, then answers with the prepared
    // session.
    protocol.quickDocHostModel.startQuickDocSession.set { _, request ->
      assertEquals(12, request.offset)
      RdTask.fromResult(session)
    }
    val provider = ThinClientEditorDocumentationTargetProvider(project)
    val target = ThinClientDocumentationTarget(provider, TextControlId("editor-1"), 12)

    suspend fun ThinClientDocumentationTarget.html() =
      (computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier()?.html
    // computeDocumentation must give an asynchronous result here, or the cast in html() throws.
    assertEquals("<b>List</b> of things", target.html())
    val linked = target.resolveLink("psi_element://java.util.Map")!!.target as ThinClientDocumentationTarget
    assertEquals("doc of psi_element://java.util.Map", linked.html())

    // A newer target ends the older one's lifetime: the older one has nothing more to show.
    val older = ThinClientDocumentationTarget(provider, TextControlId("editor-1"), 12)
    // The older target's lifetime is read first and the newer one's second, so the newer target
    // comes after it.
    older.lifetime
    ThinClientDocumentationTarget(provider, TextControlId("editor-1"), 13).lifetime
    assertNull(older.html())
  }
}
