/*
 * The suspending run calls H on the held connection and returns what X gives for that result.
 */
package com.jetbrains.rdserver.session

private class ConnectionAwaitLambda(private val connection: com.intellij.platform.split.connection.h.h.a.b) {
  suspend fun run(): com.intellij.platform.split.connection.h.X.H.a {
    connection.H().apply {
      return X()
    }
  }
}
