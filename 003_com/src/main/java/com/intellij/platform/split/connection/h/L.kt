package com.intellij.platform.split.connection.h

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.h.h.a.b
import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property

/** A client's wire: its id, what its client asked for, and its state (pending until connected). */
open class L(val id: String, private val request: WireRequest? = null) : IWire {
  val state: IProperty<r> = Property(f.a)

  /** Whether the state is [Y]: it follows the state first, and its listeners hear only its changes. */
  override val connected: IPropertyView<Boolean> = Property(false).also { connected -> state.advise(Lifetime.Eternal) { connected.set(it == Y) } }

  /** Where the wire's protocol runs its messages. */
  open val scheduler: IScheduler get() = IScheduler.Immediate

  val name: String get() = id

  val clientId: ClientId get() = ClientId(id)

  @Volatile var transport: b? = null
    private set

  fun H(): WireRequest? = request

  /** Moves the wire onto a new transport; it is pending until it connects over it. */
  fun H(transport: b) {
    this.transport = transport
    state.set(f.a)
  }

  /** Connects the wire over its transport, once the host has accepted the client there. */
  fun connect() {
    if (transport != null) state.set(Y)
  }

  override fun toString(): String = id
}

/** What a connecting client asked for, and the access its link grants. */
class WireRequest(private val access: Access?) {
  fun H(): Access? = access

  /** [autoAccepted]: the link lets the client in without asking the host. */
  class Access(private val autoAccepted: Boolean) {
    fun X(): Boolean = autoAccepted
  }
}
