/*
 * Checks that BackendConsoleFilterHost serves the platform's console filters to a client session
 * through the filter provider model. A test filter is registered globally for the test's duration.
 * applyFilter runs it on a two-line text and returns the links found, with offsets into the whole
 * text. navigate then hands one link back, and the host invokes that link's HyperlinkInfo, which
 * completes the future.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.FilterContext
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.FilterNavigateContext
import com.jetbrains.rd.ide.model.getFilterProviderModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.getProtocolModel
import com.jetbrains.rdserver.filters.BackendConsoleFilterHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.EventQueue
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class ConsoleFilterTest {
  @Test
  fun `console filter host applies the filters to each line and navigates a link`() {
    val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }
    val navigated = CompletableFuture<String>()
    // The filter receives one line and the offset where that line ends in the whole text, and
    // answers null when the line has no match.
    val fileLinks = Filter { line, end ->
      val match = Regex("""\w+\.kt:\d+""").find(line) ?: return@Filter null
      // Subtracting the line's length from its end offset gives the line's start in the whole
      // text. For "at Main.kt:12\n" ending at 17, start is 3. The match then spans 3+3=6 to
      // 3+12+1=16, and substring(6, 16) is "Main.kt:12".
      val start = end - line.length
      Filter.Result(listOf(Filter.ResultItem(start + match.range.first, start + match.range.last + 1, object : HyperlinkInfo {
        override fun navigate(project: Project) { navigated.complete(match.value) }
      })))
    }
    val provider = object : ConsoleFilterProvider { override fun getDefaultFilters(project: Project) = arrayOf(fileLinks) }
    // The provider list is global, so it is unregistered in finally to keep the filter out of
    // other tests.
    ConsoleFilterProvider.FILTER_PROVIDERS.register(provider)
    try {
      val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(ClientId("filter-client")), project)
      BackendConsoleFilterHost(session)
      // An empty invokeAndWait returns only after events already queued on the AWT event queue
      // have run. This runs before the model is used.
      EventQueue.invokeAndWait {}
      val model = session.getProtocolModel().getFilterProviderModel()
      val text = "ok\nat Main.kt:12\n"
      // applyFilter is an asynchronous call; the result is awaited for at most 10 seconds.
      val items = model.applyFilter.start(LifetimeDefinition(), FilterContext(text, FilterKind.Console)).result.get(10, TimeUnit.SECONDS)
      // Only the second line matches, since the filter answers null for "ok", so exactly one item
      // is expected.
      val link = items.single() as FilterHyperlinkModel
      assertEquals("Main.kt:12", text.substring(link.start, link.end))
      // Navigation sends back the text, kind and link model. The host must map it to the original
      // HyperlinkInfo for the future to complete.
      model.navigate.fire(FilterNavigateContext(text, FilterKind.Console, link))
      assertEquals("Main.kt:12", navigated.get(10, TimeUnit.SECONDS))
    }
    finally {
      ConsoleFilterProvider.FILTER_PROVIDERS.unregister(provider)
    }
  }
}
