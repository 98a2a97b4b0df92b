// Stand-in for the IDE host: the RPC layer's call and result messages.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(
    val requestId: String,
    val service: String,
    val method: String,
    val arguments: JsonElement,
    val meta: Map<String, JsonElement> = emptyMap(),
  ) : RpcMessage()

  data class CallResult(val requestId: String, val result: JsonElement, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
