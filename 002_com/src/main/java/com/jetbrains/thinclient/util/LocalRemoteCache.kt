/*
 * Layers a typed local cache over a byte-keyed remote cache, converting keys and values with the
 * given externalizers. Writes and removals go to both caches, local first. Reads try the local
 * cache and fall back to decoding the remote bytes. At construction, a coroutine in the given
 * scope copies remote entries that are missing locally, and entries() lists only the local cache.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LocalRemoteCache<K, V>(
  private val localCache: ManagedCache<K, V>,
  private val remoteCache: ManagedCache<ByteArray, ByteArray>,
  private val keySerializer: DataExternalizer<K>,
  private val valueSerializer: DataExternalizer<V>,
  coroutineScope: CoroutineScope,
) : ManagedCache<K, V> {
  init {
    // Copy remote entries that are not yet present in the local cache
    coroutineScope.launch{
      remoteCache.entries().collect { (kk, vv) ->
        val k = keyFromBytes(kk)
        val v = valueFromBytes(vv)
        // A remote entry never overwrites a local value, so a put made before the copy reaches
        // that key keeps its value.
        if (localCache.get(k) == null) {
          localCache.put(k, v)
        }
      }
    }
  }
  override suspend fun entries(): Flow<Pair<K, V>> = localCache.entries()

  override suspend fun put(key: K, value: V) {
    // If the remote put throws, the local cache still holds the new value.
    localCache.put(key, value)
    remoteCache.put(toBytes(key), valueToBytes(value))
  }

  override suspend fun get(key: K): V? = localCache.get(key)
                                         ?: remoteCache.get(toBytes(key))?.let { valueFromBytes(it) }

  override suspend fun remove(key: K) {
    localCache.remove(key)
    remoteCache.remove(toBytes(key))
  }

  private fun toBytes(key: K): ByteArray {
    return getBytes(key, keySerializer)
  }

  private fun keyFromBytes(key: ByteArray): K  {
    val bais = DataInputStream(ByteArrayInputStream(key))
    return keySerializer.read(bais)
  }

  private fun valueFromBytes(value: ByteArray): V  {
    val bais = DataInputStream(ByteArrayInputStream(value))
    return valueSerializer.read(bais)
  }

  private fun valueToBytes(value: V): ByteArray {
    return getBytes(value, valueSerializer)
  }
  /**
   * Returns exactly the bytes the externalizer writes, which keyFromBytes and valueFromBytes read
   * back.
   */
  private fun <T> getBytes(key: T, serializer: DataExternalizer<T>): ByteArray {
    val baos = ByteArrayOutputStream()
    serializer.save(DataOutputStream(baos), key)
    return baos.toByteArray()
  }
}
