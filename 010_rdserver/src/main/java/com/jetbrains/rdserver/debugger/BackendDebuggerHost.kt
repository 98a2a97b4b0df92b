package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.registry.Registry

object BackendDebuggerHost {
  /** Whether the client gets the debugger drawn by the backend (lux) instead of its own debugger views. */
  fun useLuxDebugger(session: ClientAppSession): Boolean = session.isController && Registry.`is`("rdserver.lux.debugger")
}
