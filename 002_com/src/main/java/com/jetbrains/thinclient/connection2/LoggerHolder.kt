/*
 * Provides one top-level logger for this package, created under the ClientConnectionManager class.
 */
package com.jetbrains.thinclient.connection2

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(com.jetbrains.thinclient.connection.ClientConnectionManager::class.java)
