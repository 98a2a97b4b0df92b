package com.jetbrains.thinclient.connection2

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(ConnectionManager::class.java)
