/*
 * Pairs a connection with a lifetime definition. The suspending run passes that lifetime to the
 * connection's H and returns its result.
 */
package com.jetbrains.rdserver.session

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private class ConnectionStartLambda(private val connection: com.intellij.platform.split.connection.h.h.a.q, private val lifetimeDefinition: LifetimeDefinition) {
  suspend fun run(): com.intellij.platform.split.connection.h.h.a.b {
    return connection.H(lifetimeDefinition)
  }
}
