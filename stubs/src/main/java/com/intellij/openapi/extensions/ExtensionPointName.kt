// Stand-in for the IDE host: a named extension point; the host (or a test) registers its extensions by name.
package com.intellij.openapi.extensions

class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = registry[name].orEmpty().toList() as List<T>

  fun getExtensions(@Suppress("UNUSED_PARAMETER") area: Any? = null): List<T> = extensionList

  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull { runCatching { predicate(it) }.getOrDefault(false) }

  /** Runs [action] on each extension; one that fails is logged and the others still run. */
  fun forEachExtensionSafe(action: (T) -> Unit) = extensionList.forEach {
    try { action(it) } catch (e: Exception) { com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error(e) }
  }

  fun register(extension: T) {
    registry.getOrPut(name) { java.util.concurrent.CopyOnWriteArrayList() }.add(extension)
  }

  fun unregister(extension: T) {
    registry[name]?.remove(extension)
  }

  companion object {
    private val registry = java.util.concurrent.ConcurrentHashMap<String, MutableList<Any>>()
  }
}
