/*
 * Captures a listener, a lifetime definition and a project session, so that the listener's
 * before-initialization hook can be called later with that lifetime and session.
 */
package com.jetbrains.rdserver.session

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

internal class ProjectSessionInitLambda(
  private val listener: RemoteClientSessionListener,
  private val lifetimeDefinition: LifetimeDefinition,
  private val projectSession: RemoteProjectSessionImpl
) {
  /**
   * Not suspending, so it runs the hook at once on the calling thread.
   */
  fun run() {
    listener.beforeProjectSessionInitialized(lifetimeDefinition, projectSession)
  }
}
