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
import com.jetbrains.rdserver.actions.ActionTimestampSet
import com.jetbrains.rdserver.actions.BackendActionsRegistrationHost
import com.jetbrains.rdserver.actions.SequentialActionTimestampValidator
import com.jetbrains.rdserver.actions.TimestampUpgradeResult
import com.jetbrains.rdserver.actions.timestamps.SuggestionTimestamp
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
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
    model.registerActions.advise(LifetimeDefinition()) { received.add(it) }
    BackendActionsRegistrationHost(this, manager).bind(model).join()
    action.templatePresentation.text = "Run it"
    assertEquals(listOf(listOf(ActionRegistrationModel("Run", "Run", null, false)), listOf(ActionRegistrationModel("Run", "Run it", null, false))), received)
  }

  @Test
  fun `timestamps validate an update in order and refuse a stale one`() {
    val id = UUID.randomUUID()
    PortForwardingSessionUtils.sessionsMap[id] = Suggestion(id, 8080)
    val timestamp = SuggestionTimestamp(id)
    assertEquals(8080, (timestamp.getData() as Suggestion).port)
    val validator = SequentialActionTimestampValidator()
    val actual = ActionTimestampSet(2, listOf(timestamp))
    assertEquals(TimestampUpgradeResult.Accepted, validator.validate(session, "Run", ActionTimestampSet(2, listOf(SuggestionTimestamp(id))), actual))
    assertEquals(TimestampUpgradeResult.Stale(1, 2), validator.validate(session, "Run", ActionTimestampSet(1, listOf(timestamp)), actual))
    assertEquals(TimestampUpgradeResult.Changed(SuggestionTimestamp.NAME.name),
                 validator.validate(session, "Run", ActionTimestampSet(3, listOf(SuggestionTimestamp(UUID.randomUUID()))), actual))
  }
}
