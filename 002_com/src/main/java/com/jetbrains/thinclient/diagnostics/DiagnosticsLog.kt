package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.Logger

/**
 * The diagnostics package's shared logger, named after ThinClientLogProvider's class.
 */
internal val LOG: Logger = Logger.getInstance(ThinClientLogProvider::class.java)
