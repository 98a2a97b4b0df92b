// Stand-in for the IDE host: the protocol framework's protocol over a wire, its serializers and its id kind.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler

/** A connection that carries a protocol; [connected] tells whether its peer is there. */
interface IWire {
  val connected: IPropertyView<Boolean>
}

enum class IdKind { Client, Server }

class Identities(val kind: IdKind)

/** The serializers of a protocol: those of its root marshallers and those registered on it. */
class Serializers(val marshallersProvider: Any) {
  private val registered = java.util.concurrent.CopyOnWriteArrayList<Class<*>>()

  fun register(type: Class<*>) { registered.add(type) }
}

class Protocol(
  name: String,
  val serializers: Serializers,
  val identity: Identities,
  val scheduler: IScheduler,
  val wire: IWire,
  override val lifetime: Lifetime,
) : IProtocol(name)
