// Stand-in for the IDE host: a typed key of a data context.
package com.intellij.openapi.actionSystem

class DataKey<T> private constructor(val name: String) {
  fun getData(dataContext: DataContext): T? = dataContext.getData(this)

  fun `is`(dataId: String): Boolean = dataId == name

  override fun toString() = name

  companion object {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, DataKey<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> create(name: String): DataKey<T> = keys.getOrPut(name) { DataKey<T>(name) } as DataKey<T>
  }
}

fun interface DataContext {
  fun <T> getData(key: DataKey<T>): T? = getData(key.name) as T?

  fun getData(dataId: String): Any?

  companion object {
    @JvmField val EMPTY_CONTEXT = DataContext { null }
  }
}
