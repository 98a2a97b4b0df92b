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

  /** Says that [key] reads as null until a lazy provider gives it; an unset key already does here. */
  fun <T> lazyNull(@Suppress("UNUSED_PARAMETER") key: DataKey<T>) {}

  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(key: DataKey<T>): T? = values[key.name]?.invoke() as T?

  fun asDataContext() = DataContext { id -> values[id]?.invoke() }
}
