@file:JvmName("TurnDatagramSocketWrapperKt")

package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(TurnDatagramSocketWrapper::class.java)
