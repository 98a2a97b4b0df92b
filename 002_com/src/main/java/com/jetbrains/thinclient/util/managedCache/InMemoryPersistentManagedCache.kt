/*
 * An in-memory ManagedCache backed by an LRU map, with every put, get, remove and entries snapshot
 * serialized through one coroutine mutex. Low-memory notifications are debounced and then empty
 * the map under that same lock, and the watcher is unregistered once the scope's job completes.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private class InMemoryPersistentManagedCache<K, V>(scope: CoroutineScope) : ManagedCache<K, V> {
    private val map = LRUCache<K, V>()

    private val lock = Mutex()
    /**
     * Replay of one with DROP_OLDEST means tryEmit always succeeds, so a burst of low-memory
     * signals collapses into one pending clear.
     */
    private val clearRequests = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Low memory notifications clear the whole cache
        val lowMemoryWatcher = LowMemoryWatcher.register { clearRequests.tryEmit(Unit) }
        scope.launch {
            // Clearing waits for 100 ms without new requests.
            clearRequests.debounce { 100L }.collectLatest {
                lock.withLock {
                    map.clear()
                }
            }
        }
        scope.coroutineContext.job.invokeOnCompletion {
            lowMemoryWatcher.stop()
        }
    }

    override suspend fun put(key: K, value: V) {
        lock.withLock {
            map[key] = value
        }
    }

    override suspend fun get(key: K): V? {
        return lock.withLock {
            map[key]
        }
    }

    override suspend fun remove(key: K) {
        lock.withLock {
            map.remove(key)
        }
    }

    override suspend fun entries(): Flow<Pair<K, V>> {
        // The entries are copied into a list while the lock is held, so the returned flow is a
        // snapshot and collecting it takes no lock.
        return lock.withLock {
            map.entries.map { it.key to it.value }
        }.asFlow()
    }
}
