/*
 * Covers three parts of action handling on the backend. BackendActionsRegistrationHost sends
 * action registrations to the client model. SequentialActionTimestampValidator compares a client's
 * timestamp set against the current one. BackendAsyncActionHost answers an update request only
 * when it is current. The session object supplies only a client id and kind and resolves no
 * services.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.jetbrains.rdserver.actions.ActionTimestampSet
import com.jetbrains.rdserver.actions.BackendActionTimestampValidator
import com.jetbrains.rdserver.actions.BackendAsyncActionHost
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.actions.BackendActionsRegistrationHost
import com.jetbrains.rdserver.actions.SequentialActionTimestampValidator
import com.jetbrains.rdserver.actions.TimestampUpgradeResult
import com.jetbrains.rdserver.actions.timestamps.SuggestionTimestamp
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.util.UUID

class ActionsTest {
  private val session = object : ClientAppSession {
    override val clientId = ClientId("client-1")
    override val type = ClientKind.CONTROLLER
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }

  @Test
  fun `registration is sent to the client and sent again when an action changes`() = runBlocking {
    val manager = ActionManager()
    val action = AnAction("Run")
    manager.registerAction("Run", action)
    val model = AsyncActionsModel()
    val received = ArrayList<List<ActionRegistrationModel>>()
    // Records each registration list the host sends, in the order sent.
    model.registerActions.advise(LifetimeDefinition()) { received.add(it) }
    // join waits for the first registration, so the first recorded entry is the Run action with
    // its original text.
    BackendActionsRegistrationHost(this, manager).bind(model).join()
    // The assertion right after this requires the second full registration to be sent
    // synchronously on the text change.
    action.templatePresentation.text = "Run it"
    assertEquals(listOf(listOf(ActionRegistrationModel("Run", "Run", null, false)), listOf(ActionRegistrationModel("Run", "Run it", null, false))), received)
  }

  @Test
  fun `timestamps validate an update in order and refuse a stale one`() {
    val id = UUID.randomUUID()
    // SuggestionTimestamp reads its data from the shared sessions map by id, so the suggestion is
    // stored there first.
    PortForwardingSessionUtils.sessionsMap[id] = Suggestion(id, 8080)
    val timestamp = SuggestionTimestamp(id)
    assertEquals(8080, (timestamp.getData() as Suggestion).port)
    val validator = SequentialActionTimestampValidator()
    val actual = ActionTimestampSet(2, listOf(timestamp))
    // Counter 2 against 2 with a separate SuggestionTimestamp for the same id counts as unchanged
    // and is accepted.
    assertEquals(TimestampUpgradeResult.Accepted, validator.validate(session, "Run", ActionTimestampSet(2, listOf(SuggestionTimestamp(id))), actual))
    // A lower counter, 1 against 2, gives Stale carrying both values.
    assertEquals(TimestampUpgradeResult.Stale(1, 2), validator.validate(session, "Run", ActionTimestampSet(1, listOf(timestamp)), actual))
    // A higher counter passes the order check, but a timestamp for another id is reported as
    // Changed under the timestamp's name.
    assertEquals(TimestampUpgradeResult.Changed(SuggestionTimestamp.NAME.name),
                 validator.validate(session, "Run", ActionTimestampSet(3, listOf(SuggestionTimestamp(UUID.randomUUID()))), actual))
  }

  @Test
  fun `async update answers a current request and refuses a stale one`() = runBlocking {
    val validator = SequentialActionTimestampValidator()
    // The validator is registered as an extension so the host finds it; unregistering in finally
    // keeps it out of other tests.
    BackendActionTimestampValidator.EP.register(validator)
    try {
      val host = BackendAsyncActionHost(RemoteAppSessionImpl(ClientId("client-2")))
      val group = DefaultActionGroup("Tools", mutableListOf(AnAction("Build")))
      // Requested counter 1 against actual 2 is stale, so update gives null.
      assertNull(host.update("Tools", group, ActionTimestampSet(1, emptyList()), ActionTimestampSet(2, emptyList())))
      val answer = host.update("Tools", group, ActionTimestampSet(2, emptyList()), ActionTimestampSet(2, emptyList()))!!
      // the update session's cache keys are compared with hidden strings (empty here), so nothing is collected
      assertEquals(emptyList<Any>(), answer.presentations + answer.children)
    }
    finally {
      BackendActionTimestampValidator.EP.unregister(validator)
    }
  }
}
