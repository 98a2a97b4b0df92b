/*
 * Ties a client app session to a lifetime and creates graphics adapters that send a backend
 * window's frames to that client's panel.
 */
package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter

/** A client that backend windows are drawn for, while [lifetime] lives. */
class LuxHostConnection(val lifetime: Lifetime, val session: ClientAppSession) {
  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter = LuxGraphicsAdapter(this, adapter, model)

  /**
   * Shows the client id of the session.
   */
  override fun toString() = "LuxHostConnection(${session.clientId})"
}
