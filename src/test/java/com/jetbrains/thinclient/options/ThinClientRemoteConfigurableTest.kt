/*
 * Registers a font-size page with the backend's configurable storage and opens a remote settings
 * session. It then checks the configurable built for the session's single page through a whole
 * cycle: its name, its component showing the backend's value, an edit that marks it modified,
 * apply writing the page, and reset reading the page back. The test needs a display. The finally
 * block closes the frame on the dispatch thread, ends the lifetime and unregisters the page, so
 * later tests do not find it registered.
 */
package com.jetbrains.thinclient.options

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.FontSizePage
import com.jetbrains.rdserver.openRemoteSettings
import com.jetbrains.rdserver.options.BackendConfigurablesStorage
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeFalse
import org.junit.jupiter.api.Test
import java.awt.EventQueue
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.awt.GraphicsEnvironment
import javax.swing.JFrame
import javax.swing.JTextField

class ThinClientRemoteConfigurableTest {
  @Test
  fun `the remote settings page opens, shows the backend's value, applies a change and resets`() = runBlocking {
    // On a headless JVM this assumption skips the test instead of failing it.
    assumeFalse(GraphicsEnvironment.isHeadless(), "the settings page is shown in a window: it needs a display (Xvfb)")
    val page = FontSizePage()
    BackendConfigurablesStorage.APPLICATION_CONFIGURABLES.register(page)
    val lifetime = LifetimeDefinition()
    val frame = JFrame()
    try {
      val (session, settings) = openRemoteSettings(lifetime, "settings-frontend")
      val configurable = ThinClientRemoteConfigurable(settings, session, settings.configurables.single())
      assertEquals("Font", configurable.displayName)

      // shown: the page asks the backend for its content and gets a view of the backend's field; placing the
      // view in the loading panel takes a hidden layout constraint (empty here), which the layout refuses
      val refused = CompletableFuture<Throwable>()
      EventQueue.invokeAndWait {
        // The handler is installed on the dispatch thread itself. Any exception escaping there,
        // such as the layout's refusal, completes the future; only the first one is kept.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> refused.complete(e) }
        frame.contentPane.add(configurable.createComponent())
        frame.pack()
        frame.isVisible = true
      }
      // Waits up to 10 seconds for that refusal and requires it to be an IllegalArgumentException.
      assertTrue(refused.get(10, TimeUnit.SECONDS) is IllegalArgumentException)
      val view = configurable.myLoadingPanelContent as JTextField
      assertEquals("12", view.text)

      // The view is edited on the dispatch thread, as Swing requires. The configurable must then
      // report the change, and apply must write it to the page.
      EventQueue.invokeAndWait { view.text = "14" }
      assertTrue(configurable.isModified)
      configurable.apply()
      assertEquals("14", page.fontSize)

      // The page is changed directly, and reset must bring the new value, 16, into the view.
      page.fontSize = "16"
      configurable.reset()
      assertEquals("16", view.text)
      configurable.disposeUIResources()
    }
    finally {
      EventQueue.invokeAndWait { frame.dispose() }
      lifetime.terminate()
      BackendConfigurablesStorage.APPLICATION_CONFIGURABLES.unregister(page)
    }
  }
}
