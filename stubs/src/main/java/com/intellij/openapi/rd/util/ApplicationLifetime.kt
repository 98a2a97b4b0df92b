// Stand-in for the IDE host: the lifetime of the running application, ended when it exits.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val applicationLifetime = LifetimeDefinition().also { definition ->
  Runtime.getRuntime().addShutdownHook(Thread { definition.terminate() })
}

@Suppress("UnusedReceiverParameter")
val Application.lifetime: Lifetime get() = applicationLifetime
