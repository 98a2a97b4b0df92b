// Stand-in for the IDE host: the backend's managed caches, kept here in memory by cache id.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi {
  private class Cache(val version: Int) {
    val entries = ConcurrentHashMap<ByteBuffer, ByteArray>()
  }

  private val caches = ConcurrentHashMap<CacheId, Cache>()

  /** Opens the cache (a new serialization version starts it empty) and gives its entries. */
  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> {
    val cache = caches.compute(cacheId) { _, old -> if (old != null && old.version == params.serDeVersion) old else Cache(params.serDeVersion) }!!
    return cache.entries.entries.map { it.key.array() to it.value }.asFlow()
  }

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    val cache = caches[cacheId] ?: return
    if (value == null) cache.entries.remove(ByteBuffer.wrap(key)) else cache.entries[ByteBuffer.wrap(key.copyOf())] = value
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = caches[cacheId]?.entries?.get(ByteBuffer.wrap(key))

  companion object {
    private val instance = RemoteManagedCacheApi()
    fun getInstance(): RemoteManagedCacheApi = instance
  }
}
