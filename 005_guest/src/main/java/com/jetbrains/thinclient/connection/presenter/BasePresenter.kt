package com.jetbrains.thinclient.connection.presenter

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Shows a client connection's states to the user, until the user closes what it ended with. */
abstract class BasePresenter(private val scope: CoroutineScope) {
  @Volatile
  var currentState: ConnectionStateKind = ConnectionStateKind.NotConnected
    private set

  /** Completes with the exit code once the user has closed the connection's end. */
  val closed = CompletableDeferred<Int>()

  protected abstract suspend fun onConnectionStateChanged(state: ConnectionStateKind)

  /** Presents each state of [states] in turn. */
  fun present(states: Flow<ConnectionStateKind>): Job = scope.launch { states.collect { handleConnectionState(it) } }

  protected suspend fun handleConnectionState(state: ConnectionStateKind) {
    currentState = state
    onConnectionStateChanged(state)
  }

  protected fun connectionCodeFor(exitCode: Int): ConnectionCode =
    ConnectionCode.entries.firstOrNull { it.code == exitCode } ?: ConnectionCode.INTERNAL_ERROR

  /** Hands the exit code on to whoever waits for the session to close. */
  protected fun forwardSessionTag(exitCode: Int) {
    closed.complete(exitCode)
  }
}
