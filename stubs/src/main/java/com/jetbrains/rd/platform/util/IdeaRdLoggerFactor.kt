// Stand-in for the IDE host: the protocol framework's logger factory that writes to the platform log, and a project's lifetime.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

object IdeaRdLoggerFactor : ILoggerFactory {
  fun getLogger(category: String): Logger = Logger.getInstance(category)
}

private val projectLifetimes = java.util.concurrent.ConcurrentHashMap<Project, LifetimeDefinition>()

/** Lives while the project is open. */
val Project.lifetime: Lifetime get() = projectLifetimes.getOrPut(this) { LifetimeDefinition() }
