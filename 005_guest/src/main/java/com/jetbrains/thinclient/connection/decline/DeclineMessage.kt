package com.jetbrains.thinclient.connection.decline

import com.intellij.platform.split.connection.ConnectionDeclineReason
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The message a declined connection ends with, as JSON. */
@Serializable
data class DeclineMessage(val reason: ConnectionDeclineReason) {
  fun toJson(): String = Json.encodeToString(this)
}
