/*
 * Checks that a backend settings page reaches a client through the remote settings model and that
 * edits flow both ways. openRemoteSettings binds BackendRemoteSettingsHost to a new controller
 * session and waits for the settings session it opens. The test then plays the client: it puts a
 * ConfigurableModel under the page id, sets a content component, and fires checkIsModified, apply
 * and reset. FontSizePage keeps its saved fontSize apart from its text field, so each step shows
 * which side moved.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.options.SearchableConfigurable
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.options.BackendConfigurablesStorage
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.EventQueue
import javax.swing.JTextField

class RemoteSettingsTest {
  @Test
  fun `a setting page is shown to the client and its changes go both ways`() = runBlocking {
    val page = FontSizePage()
    // The page is registered before the session is opened, so it appears in the list of
    // configurables.
    BackendConfigurablesStorage.APPLICATION_CONFIGURABLES.register(page)
    // The lifetime ends the model bindings in finally, after which the page is unregistered so it
    // does not leak into other tests.
    val lifetime = LifetimeDefinition()
    try {
      val (_, settings) = openRemoteSettings(lifetime, "settings-client")
      assertEquals(listOf("Font"), settings.configurables.map { it.displayName })

      // the client opens the page and asks for its content
      val pageModel = ConfigurableModel()
      // The key must equal the page's getId, editor.font, for the backend to bind this model to
      // the page.
      settings.configurablesModels.put(lifetime, "editor.font", pageModel)
      val component = ConfigurableComponent()
      pageModel.contentComponent.set(component)
      // The page's JTextField arrives as a BeTextBox, whose text starts at the page's value 12.
      val box = (component.content.valueOrNull as BeControlConfigurableComponentContent).beControl as BeTextBox
      assertEquals("12", box.text.value)

      // client to backend: edit, check, apply
      box.text.set("14")
      // After the client types 14, isModified compares the field with fontSize 12 and reports
      // true.
      pageModel.checkIsModified.fire()
      assertEquals(true, pageModel.isModified.value)
      // apply copies the field's 14 into fontSize on the backend.
      pageModel.apply.fire()
      assertEquals("14", page.fontSize)

      // backend to client: the setting changes, the client resets the page
      page.fontSize = "16"
      // After the backend sets 16, reset writes it into the field, and the client's text box
      // follows.
      pageModel.reset.fire()
      assertEquals("16", box.text.value)
    }
    finally {
      lifetime.terminate()
      BackendConfigurablesStorage.APPLICATION_CONFIGURABLES.unregister(page)
    }
  }
}

/** A settings page of the backend: a font size, edited in a text field. */
internal class FontSizePage : SearchableConfigurable {
  /**
   * The saved value that the field is compared with and reset from.
   */
  var fontSize = "12"
  private val field = JTextField()
  override fun getId() = "editor.font"
  override fun getDisplayName() = "Font"
  override fun createComponent() = field
  /**
   * Modified whenever the field's text differs from the saved value.
   */
  override fun isModified() = field.text != fontSize
  override fun apply() { fontSize = field.text }
  override fun reset() { field.text = fontSize }
}

/** Binds the backend's remote settings to a new client session and waits for the settings session it opens. */
internal suspend fun openRemoteSettings(lifetime: Lifetime, clientName: String): Pair<RemoteAppSessionImpl, RemoteSettingsSession> {
  val session = RemoteAppSessionImpl(ClientId(clientName), ClientKind.CONTROLLER)
  BackendRemoteSettingsHost(lifetime, null, session).bind().join()
  val sessions = session.protocol.remoteSettingsModel.remoteSettingsSessions
  // Polls up to 200 times, flushing the event queue and sleeping 10 ms each time, so it waits
  // about 2 seconds; if the session still has not appeared, the !! below throws.
  repeat(200) { if (sessions[RemoteSettingsSessionKey(null)] == null) { EventQueue.invokeAndWait {}; Thread.sleep(10) } }
  return session to sessions[RemoteSettingsSessionKey(null)]!!
}
