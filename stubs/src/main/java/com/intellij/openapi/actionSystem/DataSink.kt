// Stand-in for the IDE host: where a data provider puts its data (at once or lazily), and the snapshot it reads from.
package com.intellij.openapi.actionSystem

interface DataSnapshot {
  operator fun <T> get(key: DataKey<T>): T?
}

class DataSink {
  private val values = HashMap<String, () -> Any?>()

  operator fun <T> set(key: DataKey<T>, value: T?) {
    if (value != null) values.putIfAbsent(key.name) { value }
  }

  fun <T> lazy(key: DataKey<T>, compute: () -> T?) {
    values.putIfAbsent(key.name, compute)
  }

  /** Says that [key] has no value here: as with any key already given, later providers of it are ignored. */
  fun <T> lazyNull(key: DataKey<T>) {
    values.putIfAbsent(key.name) { null }
  }

  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(key: DataKey<T>): T? = values[key.name]?.invoke() as T?

  fun asDataContext() = DataContext { id -> values[id]?.invoke() }
}
