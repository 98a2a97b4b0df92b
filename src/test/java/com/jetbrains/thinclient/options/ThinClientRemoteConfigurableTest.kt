package com.jetbrains.thinclient.options

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.options.SearchableConfigurable
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.options.BackendConfigurablesStorage
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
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
    assumeFalse(GraphicsEnvironment.isHeadless(), "the settings page is shown in a window: it needs a display (Xvfb)")
    var fontSize = "12"
    val field = JTextField()
    val page = object : SearchableConfigurable {
      override fun getId() = "editor.font"
      override fun getDisplayName() = "Font"
      override fun createComponent() = field
      override fun isModified() = field.text != fontSize
      override fun apply() { fontSize = field.text }
      override fun reset() { field.text = fontSize }
    }
    BackendConfigurablesStorage.APPLICATION_CONFIGURABLES.register(page)
    val lifetime = LifetimeDefinition()
    val frame = JFrame()
    try {
      val session = RemoteAppSessionImpl(ClientId("settings-frontend"), ClientKind.CONTROLLER)
      BackendRemoteSettingsHost(lifetime, null, session).bind().join()
      val sessions = session.protocol.remoteSettingsModel.remoteSettingsSessions
      repeat(200) { if (sessions[RemoteSettingsSessionKey(null)] == null) { EventQueue.invokeAndWait {}; Thread.sleep(10) } }
      val settings = sessions[RemoteSettingsSessionKey(null)]!!
      val configurable = ThinClientRemoteConfigurable(settings, session, settings.configurables.single())
      assertEquals("Font", configurable.displayName)

      // shown: the page asks the backend for its content and gets a view of the backend's field; placing the
      // view in the loading panel takes a hidden layout constraint (empty here), which the layout refuses
      val refused = CompletableFuture<Throwable>()
      EventQueue.invokeAndWait {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> refused.complete(e) }
        frame.contentPane.add(configurable.createComponent())
        frame.pack()
        frame.isVisible = true
      }
      assertTrue(refused.get(10, TimeUnit.SECONDS) is IllegalArgumentException)
      val view = configurable.myLoadingPanelContent as JTextField
      assertEquals("12", view.text)

      EventQueue.invokeAndWait { view.text = "14" }
      assertTrue(configurable.isModified)
      configurable.apply()
      assertEquals("14", fontSize)

      fontSize = "16"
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
