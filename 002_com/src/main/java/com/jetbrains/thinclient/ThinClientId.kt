package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import java.util.UUID

/** This thin client's id towards its host (one per run), and the id its application session's protocol is made under. */
object ThinClientId {
  private val instance = ClientId("thin-client-" + UUID.randomUUID())

  val fakeProtocolId: ClientId = ClientId("thin-client-protocol")

  fun getInstance(): ClientId = instance
}
