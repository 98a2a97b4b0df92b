package com.intellij.platform.split.connection.h.H

/** How the transport gathers its message statistics. */
enum class b { PerEntity }
