package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import org.ice4j.message.Message

/**
 * Applies the lifetime reported in a refresh response to the client's allocation
 * and passes the response on unchanged.
 */
internal class RefreshAllocationRequest(private val client: TurnClient) {
    suspend operator fun invoke(message: Message): Message {
        client.updateAllocationLifetime(TurnAttributeCollector.getLifetime(message))
        return message
    }
}
