/*
 * Tests the in-memory managed cache and the local-remote cache built on it. The in-memory cache is
 * a private class, created through reflection on a coroutine scope. Its tests cover put, get,
 * remove and entries, eviction past capacity, clearing on a low-memory signal, and listing while
 * another coroutine keeps writing. The local-remote tests check that a new instance with an empty
 * local cache finds values through a remote cache of the same name and version, and copies a value
 * it read into its local cache.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.DataInput
import java.io.DataOutput

class CachesTest {
  /**
   * Stores strings with writeUTF and readUTF: a two-byte length, then modified UTF-8. A string
   * needing more than 65535 encoded bytes makes writeUTF throw. It serves for both keys and
   * values.
   */
  private val strings = object : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(`in`: DataInput): String = `in`.readUTF()
  }
  private val project = object : Project {
    override val name = "demo"
    override val basePath = "/tmp/demo"
  }

  /**
   * Looks up the private class and its scope constructor and makes the constructor accessible.
   * Each call gives a new, empty cache.
   */
  @Suppress("UNCHECKED_CAST")
  private fun inMemory(scope: CoroutineScope): ManagedCache<String, String> =
    Class.forName("com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache")
      .getDeclaredConstructor(CoroutineScope::class.java).apply { isAccessible = true }
      .newInstance(scope) as ManagedCache<String, String>

  @Test
  fun inMemoryCacheStoresFindsAndEvicts() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val cache = inMemory(scope)
    cache.put("a", "1")
    cache.put("b", "2")
    assertEquals("1", cache.get("a"))
    cache.remove("b")
    assertEquals(listOf("a" to "1"), cache.entries().toList())
    // After b is removed, only a remains. With 1024 more keys the cache would hold 1025 entries,
    // so the eviction of a shows a capacity of at most 1024.
    for (i in 0 until 1024) cache.put("k$i", "v$i")
    assertNull(cache.get("a"), "the least recently used entry is evicted beyond the capacity")
    LowMemoryWatcher.onLowMemorySignalReceived()
    // The check waits 400 ms, giving the clear time to take effect.
    delay(400)
    assertEquals(0, cache.entries().toList().size, "low memory clears the cache")
    scope.cancel()
  }

  @Test
  fun inMemoryCacheListsItsEntriesWhilePutsGoOn() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val cache = inMemory(scope)
    for (i in 0 until 1000) cache.put("k$i", "v$i")
    // Cycles through keys n0 to n1999 until cancelled, so up to 2000 new keys are put on top of
    // the 1000 already there.
    val writer = scope.launch { var i = 0; while (isActive) cache.put("n${i++ % 2000}", "w") }
    // Each of 200 listings taken while writes run must count between 1000, the entries already
    // present, and 1024, the most the test allows.
    repeat(200) { assertTrue(cache.entries().toList().size in 1000..1024) }
    writer.cancel()
    scope.cancel()
  }

  @Test
  fun localRemoteCachePersistsThroughTheRemoteCache() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    // The in-memory cache is the local side. The remote cache is named "names" with version 1, and
    // the same externalizer serves keys and values.
    val first = LocalRemoteCache(inMemory(scope), RemoteCache("names", 1, scope, project), strings, strings, scope)
    first.put("file.txt", "text")
    first.put("gone.txt", "old")
    first.remove("gone.txt")
    assertEquals("text", first.get("file.txt"))

    // A new session with an empty local cache finds what the remote cache kept.
    val local = inMemory(scope)
    // A second remote cache with the same name, version and project must reach what the first one
    // kept.
    val second = LocalRemoteCache(local, RemoteCache("names", 1, scope, project), strings, strings, scope)
    assertEquals("text", second.get("file.txt"))
    delay(200)
    // Only the entry that was read comes back into the new local cache, and the 200 ms delay gives
    // that copy time to happen.
    assertEquals(listOf("file.txt" to "text"), local.entries().toList())
    // Another serialization version starts the remote cache afresh.
    assertNull(LocalRemoteCache(inMemory(scope), RemoteCache("names", 2, scope, project), strings, strings, scope).get("file.txt"))
    scope.cancel()
  }
}
