package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.h.L
import com.intellij.platform.split.connection.handshake.TransportInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdserver.handshake.AccessResult
import com.jetbrains.rdserver.handshake.IncomingConnectionHandler
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The backend's client connections: the host's [decide] on a connecting client (unless its link lets it in),
 * the handlers of incoming connections, and the channels bound to sessions while their lifetimes live.
 */
class SessionUtils(private val decide: (sessionName: String, request: SessionData) -> AccessResult) {
  val handlers: MutableSet<IncomingConnectionHandler> = ConcurrentHashMap.newKeySet()
  val channels: MutableList<Pair<TransportInfo, Boolean>> = CopyOnWriteArrayList()

  fun askForConfirmationIfNeeded(sessionName: String, requestSession: SessionData, wire: L, state: CompletableFuture<AccessResult>) {
    state.complete(if (wire.H()?.H()?.X() == true) AccessResult.GRANTED else decide(sessionName, requestSession))
  }

  fun onHandlerTerminated(handler: IncomingConnectionHandler) {
    handlers.remove(handler)
  }

  /** Binds [transport] on [scheduler] until [lifetime] ends, then closes it. */
  fun connectChannel(lifetime: Lifetime, transport: TransportInfo, scheduler: IScheduler, primary: Boolean) {
    val channel = Pair(transport, primary)
    scheduler.queue {
      if (lifetime.onTerminationIfAlive { channels.remove(channel); transport.getTransport().close() }) channels.add(channel)
      else transport.getTransport().close()
    }
  }
}
