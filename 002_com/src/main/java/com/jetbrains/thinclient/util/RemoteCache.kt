/*
 * Adapts a remote managed cache to the ManagedCache interface for byte-array keys and values. On
 * construction it starts an async request in the given scope. That request creates the remote
 * cache under an id built from the cache name, a decoded suffix and the project's id, and returns
 * the cache's current entries as a flow. entries() awaits that flow. put, get and remove first
 * wait for the same request, then call the API with the same cacheId. The companion turns packed
 * text into strings on first use and keeps the results.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

internal class RemoteCache(cacheName: String, serDeVersion: Int, coroutineScope: CoroutineScope, project: Project): ManagedCache<ByteArray, ByteArray> {
  /**
   * The companion's tables are filled before any instance exists, so decodeString can run here
   * during field initialisation.
   */
  private val cacheId: CacheId = CacheId(cacheName + decodeString(-340519860 - 29220, 340519860 + 16670, 77017694085543L.toInt()), project.projectId())
  /**
   * Runs once per instance; every later call waits on this one deferred rather than creating the
   * cache again.
   */
  private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>> = coroutineScope.async {
    return@async RemoteManagedCacheApi.getInstance().createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
  }

  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
    return remoteContentDeferred.await()
  }

  private suspend fun ensureReadyForWork() {
    // join returns whether creation succeeded or failed, so a failed creation only throws from
    // entries(), which uses await.
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    return RemoteManagedCacheApi.getInstance().get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    // Removal is sent as a put with a null value for the key.
    RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
  }

  companion object {
    /**
     * Cycled per character with period 7, so character 8 of a part uses the entry at index 1.
     */
    private val PART_KEYS = intArrayOf(117, 109, 109, 15, 95, 109, 17)

    /**
     * Has 256 entries and is indexed by the low byte of an encoded string's first character, so
     * any byte value finds a shift.
     */
    private val SUBSTITUTION = intArrayOf(
      244, 222, 98, 38, 167, 111, 63, 235, 217, 233, 180, 7, 231, 32, 248, 127,
      212, 11, 29, 66, 136, 185, 64, 67, 101, 200, 140, 181, 21, 94, 69, 93,
      86, 79, 14, 25, 241, 204, 47, 88, 157, 226, 44, 249, 156, 170, 137, 183,
      210, 158, 187, 39, 35, 60, 103, 197, 68, 245, 85, 9, 12, 96, 206, 6,
      75, 76, 30, 34, 8, 33, 123, 150, 131, 42, 193, 17, 23, 120, 119, 0,
      72, 246, 164, 173, 73, 114, 129, 112, 26, 70, 194, 89, 166, 216, 49, 192,
      84, 109, 52, 208, 213, 184, 229, 253, 115, 148, 152, 243, 214, 142, 80, 59,
      252, 48, 165, 71, 130, 255, 134, 227, 224, 110, 95, 78, 124, 163, 50, 55,
      238, 174, 247, 18, 56, 108, 40, 144, 1, 143, 154, 207, 54, 153, 3, 53,
      28, 188, 168, 147, 81, 10, 139, 13, 87, 122, 117, 100, 105, 51, 179, 242,
      211, 24, 201, 138, 62, 116, 141, 61, 104, 159, 199, 161, 102, 132, 236, 92,
      240, 57, 182, 145, 22, 151, 172, 126, 177, 83, 43, 162, 121, 107, 254, 228,
      125, 46, 232, 189, 31, 225, 27, 195, 82, 99, 220, 146, 5, 186, 219, 106,
      149, 178, 230, 77, 135, 58, 221, 171, 41, 113, 251, 223, 155, 4, 198, 97,
      91, 190, 133, 128, 218, 19, 175, 169, 20, 160, 239, 45, 196, 36, 2, 237,
      191, 205, 16, 74, 90, 215, 176, 15, 250, 202, 234, 65, 209, 37, 203, 118
    )

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(6)
      // The returned count is the start index of the second pass, so both passes fill consecutive
      // slots.
      val count = unpackStrings("", 9, 124, strings, 0)
      unpackStrings("", 47, 49, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(6)
    }

    // Splits a blob of length-prefixed parts and XORs every part with the given key
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var length = firstLength
      // Starts at -1 so the increment below lands on 0 for the first part; later increments skip
      // the one-character length prefix.
      var offset = -1
      while (true) {
        if (blob.isEmpty()) return index // the encoded data is left out of this copy
        offset++
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor PART_KEYS[j % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) return index
        length = blob[offset].code
      }
    }

    // Decodes one of the unpacked strings on first use and caches the result
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, so the slot is never negative.
      val slot = (index xor key xor 0xffff838c.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      if (slot >= encodedStrings.size || encodedStrings[slot] == null) return "" // entry left out of this copy
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor key
      // A negative difference wraps into 0..255; for example, 10 minus a shift of 20 gives -10,
      // which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The next even key rotates the current one right by 3 within 8 bits and mixes in the
          // character just decoded, so characters must be decoded left to right.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Storing the result lets the early return above serve later calls for this slot.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
