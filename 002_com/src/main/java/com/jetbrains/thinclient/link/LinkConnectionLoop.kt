package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.command.ThinClientSession
import com.jetbrains.thinclient.connection.ConnectionSettings
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** What the link handler asks of the client: follow a link, or disconnect. */
sealed class Message

class ConnectionFlowArguments(val userName: String, val link: URI)

/** Follows the links it is sent ([run]), one connection at a time, as [userName], until it is terminated. */
class LinkConnectionLoop(val userName: String, private val scope: CoroutineScope) {
  class NewConnection(val url: URI) : Message()
  object Disconnect : Message()

  /** A running connection: the link settings it follows and the job that runs it. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionSettings>, val job: Job)

  suspend fun run(messages: Flow<Message>) {
    messages.collect(RunConnectionTrackerLoop3(Ref.ObjectRef(), Ref.ObjectRef(), this, scope))
  }

  fun terminate() = scope.cancel()

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}

/** Runs a link's session: it connects by the settings [urlFlow] holds, as the loop's user. */
suspend fun trackConnection(loop: LinkConnectionLoop, urlFlow: MutableStateFlow<ConnectionSettings>, session: ThinClientSession): Nothing =
  session.connect(urlFlow, loop.userName)
