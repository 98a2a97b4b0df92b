/*
 * Adds causality metadata to outgoing RPC call requests and, on results, waits until the client
 * database has caught up. interceptCallRequest passes each request through withClock and then
 * withPatchEngine, and each step either returns a copy with one more JSON meta entry or returns
 * the request unchanged. interceptCallResult reads a clock back from the result meta and suspends
 * until it is reached, turning a timeout into RpcCausalityTimeout. Meta keys and log texts come
 * from decodeString, which decodes entries of a table built once by unpackStrings and caches each
 * result in decodedStrings.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.Transactor
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage.CallRequest
import fleet.rpc.core.RpcMessage.CallResult
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.coroutines.coroutineContext

public object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Per-position masks applied while unpacking the string table.
  private val segmentMasks = intArrayOf(119, 53, 99, 113, 64, 95, 88)

  // Key offsets selected by the first character of a packed entry.
  private val keyOffsets = intArrayOf(
    0, 129, 86, 148, 210, 142, 71, 167, 245, 135, 238, 64, 118, 139, 140, 201,
    233, 41, 127, 114, 144, 173, 244, 150, 74, 196, 207, 132, 232, 100, 160, 236,
    9, 117, 239, 68, 61, 224, 222, 122, 146, 186, 178, 63, 45, 141, 15, 79,
    175, 56, 158, 182, 187, 189, 81, 69, 111, 248, 115, 44, 51, 234, 38, 164,
    53, 252, 52, 106, 198, 185, 192, 28, 194, 243, 162, 12, 67, 110, 219, 133,
    228, 27, 235, 19, 153, 208, 60, 49, 30, 183, 211, 138, 48, 95, 101, 237,
    8, 57, 147, 18, 254, 85, 46, 80, 17, 103, 33, 157, 124, 205, 77, 154,
    97, 156, 43, 65, 126, 96, 42, 229, 2, 90, 123, 159, 107, 26, 149, 246,
    22, 180, 247, 92, 70, 131, 169, 54, 195, 152, 32, 94, 181, 170, 119, 76,
    84, 78, 7, 58, 120, 105, 104, 166, 249, 82, 83, 220, 13, 161, 20, 203,
    99, 88, 197, 73, 36, 37, 190, 98, 116, 177, 75, 214, 25, 93, 35, 165,
    40, 227, 251, 184, 216, 1, 24, 151, 172, 143, 176, 168, 31, 34, 221, 91,
    39, 128, 206, 223, 59, 113, 212, 55, 225, 242, 3, 21, 108, 179, 253, 10,
    213, 217, 16, 4, 145, 14, 250, 29, 125, 102, 89, 188, 204, 171, 218, 163,
    191, 134, 215, 5, 112, 230, 155, 130, 202, 226, 241, 137, 240, 66, 109, 72,
    87, 6, 62, 23, 209, 47, 193, 199, 231, 121, 136, 174, 255, 11, 200, 50,
  )

  /**
   * Filled during object initialization, so this property must stay below segmentMasks, which
   * unpackInto reads while it runs.
   */
  private val packedStrings: Array<String?> = unpackStrings()
  /**
   * Index-aligned with packedStrings and the same size of 10; a null slot means that entry has not
   * been decoded yet.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(10)

  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * Nullable serializers, so a JSON null decodes to null and interceptCallResult returns early at
   * that point.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  /**
   * Each step returns a copy, so a request can carry both entries, one of them, or neither.
   */
  override suspend fun interceptCallRequest(request: CallRequest): CallRequest {
    return request
      .withClock()
      .withPatchEngine()
  }

  /**
   * Skips the clock when the coroutine carries WithoutCausalityContextElement, when no DbContext
   * is bound (db() reads it), or when the database has no client clock.
   */
  private suspend fun CallRequest.withClock(): CallRequest {
    if (coroutineContext[WithoutCausalityContextElement] != null) {
      return this
    }
    if (!DbContext.isBound()) {
      return this
    }
    val clientClock = getClientClock(db()) ?: return this
    val element = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    // Adding a pair to meta builds a new map and replaces any earlier value under the same key;
    // copy keeps every other field of the request.
    return copy(meta = meta + (decodeString(-713282940 + 36718, 713282940 - 22553, 6720910584955L.toInt()) to element))
  }

  /**
   * Needs a live frontend session; a lastQueuedRequest of -1 means nothing is queued, so no
   * patch-engine entry is added.
   */
  private fun CallRequest.withPatchEngine(): CallRequest {
    val application = ApplicationManager.getApplication()
    val session = application.getFrontendSessionOrNull() ?: return this
    if (session.isDisposed) {
      return this
    }
    val requestExecutor = FrontendAsyncRequestExecutor.getInstance(session)
    val lastQueuedRequest = requestExecutor.lastQueuedRequest
    if (lastQueuedRequest == -1L) {
      return this
    }
    val patchEngineSynchronizationData = PatchEngineSynchronizationData(lastQueuedRequest)
    val element = Json.encodeToJsonElement(patchEngineSerializer, patchEngineSynchronizationData)
    return copy(meta = meta + (decodeString(817876800 + 62325, 818007870 - 62555, 21312445650745L.toInt()) to element))
  }

  public override suspend fun interceptCallResult(displayName: String, result: CallResult) {
    val salt = 35587506663425L.toInt()
    // A result without the clock entry completes at once, with no waiting.
    val element = result.meta[decodeString(-592305330 - 64962, -592305330 - 62781, salt)] ?: return
    val clock = Json.decodeFromJsonElement(clockSerializer, element) ?: return
    // The check keeps the message, including its decodeString calls, from being built when trace
    // logging is off.
    if (log.isTraceEnabled) {
      log.trace {
        decodeString(-592305330 - 64959, 592305330 + 56912, salt) + coroutineContext[Transactor] +
        decodeString(-592305330 - 64960, -592436400 + 60596, salt) + clock
      }
    }
    try {
      // Suspends until the local database reaches this clock.
      clock.await()
    }
    catch (timeout: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) {
        log.warn(timeout) { displayName + decodeString(-592305330 - 64973, -592305330 - 48293, salt) }
      }
      // The original timeout becomes the cause, after a warning whose text starts with the call's
      // displayName.
      throw RpcCausalityTimeout(decodeString(-592305330 - 64974, -592305330 - 62561, salt), timeout)
    }
  }

  /**
   * The second pack starts writing at the count returned by the first, so entries stay contiguous;
   * more than 10 segments in total would overflow the array.
   */
  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(10)
    val count = unpackInto(strings, 0, "", 47, 27)
    unpackInto(strings, count, "", 29, 118)
    return strings
  }

  // Each pack holds segments; every segment after the first is prefixed by a character giving its length.
  private fun unpackInto(target: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int): Int {
    // Returns the next free slot in target.
    var count = start
    var offset = 0
    var length = firstLength
    while (true) {
      if (packed.isEmpty()) return count // the encoded data is left out of this copy
      val chars = packed.substring(offset, offset + length).toCharArray()
      for (index in chars.indices) {
        // Each character is XORed with key XOR a mask chosen by position modulo 7; position 9, for
        // example, uses segmentMasks[2].
        chars[index] = (chars[index].code xor (key xor segmentMasks[index % 7])).toChar()
      }
      target[count++] = String(chars).intern()
      offset += length
      if (offset >= packed.length) {
        return count
      }
      // A length character sits between segments, so offset moves past it before the next
      // substring is read.
      length = packed[offset].code
      offset++
    }
  }

  private fun decodeString(selector: Int, seed: Int, salt: Int): String {
    // Only the low 16 bits count; an index that is out of range or points at an empty slot gets
    // the fallback.
    val index = (selector xor salt xor 0x5588) and 0xffff
    if (index >= packedStrings.size || packedStrings[index] == null) return "" // entry left out of this copy
    if (decodedStrings[index] == null) {
      val chars = packedStrings[index]!!.toCharArray()
      // The low byte of the first character picks one of the 256 keyOffsets, so any character
      // indexes the table safely.
      val keyOffset = keyOffsets[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The result wraps into 0..255: a low byte of 10 with keyOffset 30 gives -20, which becomes
      // 236.
      var evenKey = (mixed and 0xff) - keyOffset
      if (evenKey < 0) {
        evenKey += 256
      }
      // Odd positions use the second byte of mixed instead.
      var oddKey = ((mixed and 0xffff) ushr 8) - keyOffset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the decoded character, so each character
          // depends on all earlier ones at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
