package com.jetbrains.thinclient.connection

import com.intellij.openapi.util.Key

/** What the client keeps in the application's user data about its connection. */
object ThinClientDataKeys {
  val connectionInfoKey: Key<ConnectionSettings> = Key.create("thinClient.connectionInfo")
  val connectionContextKey: Key<Int> = Key.create("thinClient.connectionContext")
}
