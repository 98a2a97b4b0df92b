package com.intellij.platform.kernel.frontend.split

import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.DB
import fleet.kernel.KernelClock
import fleet.kernel.rebase.ClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import kotlin.time.Duration.Companion.milliseconds

class ClientCausalityRequestInterceptorTest {
  private val request = RpcMessage.CallRequest("1", "FileService", "open", JsonNull)

  @Test
  fun passesCallsThroughAndStopsAtTheClockTimeout() = runBlocking {
    // No database and no frontend session: the call goes out as it is.
    assertSame(request, ClientCausalityRequestInterceptor.interceptCallRequest(request))

    // With a bound database the call carries the client's clock (under a key from the hidden table).
    val clock = CompressedVectorClock(mapOf("client" to 3L))
    val withClock = DbContext.withContext(DbContext(DB(ClientClock(clock.clock)))) {
      runBlocking { ClientCausalityRequestInterceptor.interceptCallRequest(request) }
    }
    val sent = withClock.meta.values.single()
    assertEquals(clock, Json.decodeFromJsonElement(CompressedVectorClock.serializer(), sent))

    // A result waits for the clock it carries: passes once applied, times out otherwise.
    val result = RpcMessage.CallResult("1", JsonNull, withClock.meta)
    KernelClock.waitTimeout = 200.milliseconds
    KernelClock.applied.value = mapOf("client" to 3L)
    ClientCausalityRequestInterceptor.interceptCallResult("open", result)
    KernelClock.applied.value = mapOf("client" to 2L)
    assertThrows<RpcCausalityTimeout> { runBlocking { ClientCausalityRequestInterceptor.interceptCallResult("open", result) } }
    Unit
  }
}
