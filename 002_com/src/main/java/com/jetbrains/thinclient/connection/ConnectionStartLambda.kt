/*
 * Wraps a client session and its connection manager so that invoking this object from a coroutine
 * starts that connection.
 */
package com.jetbrains.thinclient.connection

import kotlinx.coroutines.CoroutineScope

internal class ConnectionStartLambda(internal val client: ClientSession, internal val handler: ClientConnectionManager) {
    internal suspend operator fun invoke(scope: CoroutineScope): Unit {
        ClientConnectionManager.start(client, handler)
    }
}
