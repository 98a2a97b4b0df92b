package com.jetbrains.thinclient.connection.errors

import com.intellij.platform.split.connection.H.s

/** The host runs a product that the client has no descriptor for. */
class UnknownProductException(val productInfo: s) : Exception("unknown product: " + productInfo.n())
