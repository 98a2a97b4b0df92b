// Stand-in for the IDE host: runs an action when a lifetime ends, or now if it has ended.
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.onTerminationOrNow(action: () -> Unit) = onTermination(action)
