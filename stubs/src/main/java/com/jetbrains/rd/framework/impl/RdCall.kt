// Stand-in for the IDE host: a protocol call; the answering side sets a handler, the asking side starts it.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime

class RdCall<Req, Res> {
  private var handler: ((Lifetime, Req) -> RdTask<Res>)? = null

  fun set(handler: (Lifetime, Req) -> RdTask<Res>) {
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: Req): RdTask<Res> =
    (handler ?: error("no handler for the call")).invoke(lifetime, request)
}
