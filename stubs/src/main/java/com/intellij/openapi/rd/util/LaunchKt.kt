// Stand-in for the IDE host: starting work on the UI thread for as long as a lifetime lives.
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.awt.EventQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.intellij.codeWithMe.asContextElement

fun Lifetime.launchOnUi(action: () -> Unit) {
  EventQueue.invokeLater { if (isAlive) action() }
}

/** Starts [block] as a child of this scope on a background thread. */
fun CoroutineScope.launchChildBackground(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = block)

/** Answers the call with [handler], run as a coroutine under the client id of the caller's thread. */
fun <Req, Res> com.jetbrains.rd.framework.impl.RdCall<Req, Res>.setSuspendPreserveClientId(handler: suspend (Lifetime, Req) -> Res) {
  set { lifetime, request ->
    val task = com.jetbrains.rd.framework.impl.RdTask<Res>()
    val clientId = com.intellij.codeWithMe.ClientId.current
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default + clientId.asContextElement()).launch {
      runCatching { handler(lifetime, request) }.fold({ task.set(it) }, { task.result.completeExceptionally(it) })
    }
    task
  }
}
