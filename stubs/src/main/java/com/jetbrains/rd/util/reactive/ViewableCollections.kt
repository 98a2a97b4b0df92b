// Stand-in for the IDE host: the protocol framework's viewable map and list (each entry lives in its own lifetime).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive

interface IViewableMap<K : Any, V : Any> : MutableMap<K, V>, ISource<IViewableMap.Event<K, V>> {
  sealed class Event<K, V>(val key: K) {
    class Add<K, V>(key: K, val newValue: V) : Event<K, V>(key)
    class Update<K, V>(key: K, val oldValue: V, val newValue: V) : Event<K, V>(key)
    class Remove<K, V>(key: K, val oldValue: V) : Event<K, V>(key)
  }

  /** Calls [handler] for every entry, now and later, with a lifetime that ends when the entry goes. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit)

  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) =
    view(lifetime) { lt: Lifetime, k: K, v: V -> handler(lt, java.util.AbstractMap.SimpleImmutableEntry(k, v)) }
}

class ViewableMap<K : Any, V : Any> : java.util.AbstractMap<K, V>(), IViewableMap<K, V> {
  private val map = LinkedHashMap<K, V>()
  private val change = Signal<IViewableMap.Event<K, V>>()

  override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
    get() = object : java.util.AbstractSet<MutableMap.MutableEntry<K, V>>() {
      override val size get() = map.size
      override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        val it = map.entries.toList().iterator()
        var last: MutableMap.MutableEntry<K, V>? = null
        return object : MutableIterator<MutableMap.MutableEntry<K, V>> {
          override fun hasNext() = it.hasNext()
          override fun next() = it.next().also { last = it }
          override fun remove() { this@ViewableMap.remove(last!!.key) }
        }
      }
    }

  override fun put(key: K, value: V): V? {
    val old = map.put(key, value)
    if (old == null) change.fire(IViewableMap.Event.Add(key, value))
    else if (old != value) change.fire(IViewableMap.Event.Update(key, old, value))
    return old
  }

  override fun remove(key: K): V? = map.remove(key)?.also { change.fire(IViewableMap.Event.Remove(key, it)) }

  /** Adds the entry for as long as [lifetime] lives. */
  fun put(lifetime: Lifetime, key: K, value: V) {
    set(key, value)
    lifetime.onTermination { if (map[key] === value) remove(key) }
  }

  /** Calls [handler] once, when [key] is removed (or replaced) while [lifetime] lives. */
  fun adviseRemoveItem(lifetime: Lifetime, key: K, modality: Any?, handler: () -> Unit) {
    view(lifetime) { entryLifetime: Lifetime, entryKey: K, _: V -> if (entryKey == key) entryLifetime.onTermination { if (lifetime.isAlive) handler() } }
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    change.advise(lifetime, handler)
    map.entries.toList().forEach { handler(IViewableMap.Event.Add(it.key, it.value)) }
  }

  override fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val lifetimes = HashMap<K, LifetimeDefinition>()
    advise(lifetime) { event ->
      lifetimes.remove(event.key)?.terminate()
      val value = when (event) {
        is IViewableMap.Event.Add -> event.newValue
        is IViewableMap.Event.Update -> event.newValue
        is IViewableMap.Event.Remove -> return@advise
      }
      val entryLifetime = lifetime.createNested()
      lifetimes[event.key] = entryLifetime
      handler(entryLifetime, event.key, value)
    }
  }
}

interface IViewableList<T : Any> : List<T>, ISource<IViewableList.Event<T>> {
  sealed class Event<T>(val index: Int) {
    class Add<T>(index: Int, val newValue: T) : Event<T>(index)
    class Remove<T>(index: Int, val oldValue: T) : Event<T>(index)
  }

  /** Calls [handler] for every element, now and later, with a lifetime that ends when the element goes. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit)
}

class ViewableList<T : Any> : java.util.AbstractList<T>(), IViewableList<T>, MutableList<T> {
  private val list = ArrayList<T>()
  private val change = Signal<IViewableList.Event<T>>()

  override val size get() = list.size
  override fun get(index: Int) = list[index]

  override fun add(index: Int, element: T) {
    list.add(index, element)
    change.fire(IViewableList.Event.Add(index, element))
  }

  override fun removeAt(index: Int): T = list.removeAt(index).also { change.fire(IViewableList.Event.Remove(index, it)) }

  override fun set(index: Int, element: T): T = removeAt(index).also { add(index, element) }

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    change.advise(lifetime, handler)
    list.toList().forEachIndexed { i, v -> handler(IViewableList.Event.Add(i, v)) }
  }

  override fun view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
    val lifetimes = ArrayList<LifetimeDefinition>()
    advise(lifetime) { event ->
      when (event) {
        is IViewableList.Event.Add -> {
          val elementLifetime = lifetime.createNested()
          lifetimes.add(event.index, elementLifetime)
          handler(elementLifetime, event.index, event.newValue)
        }
        is IViewableList.Event.Remove -> lifetimes.removeAt(event.index).terminate()
      }
    }
  }
}

/** Copies this map into [target] through [transform] for as long as [lifetime] lives. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: MutableMap<K, R>, transform: (V) -> R) {
  view(lifetime) { entryLifetime: Lifetime, key: K, value: V ->
    target[key] = transform(value)
    entryLifetime.onTermination { target.remove(key) }
  }
}

/** Keeps [target] equal to this property for as long as [lifetime] lives. */
fun <T> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) = advise(lifetime) { target.value = it }

/** Runs [action] each time the value turns false, with a lifetime that ends when it turns true again. */
fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var current: LifetimeDefinition? = null
  advise(lifetime) { value ->
    if (value) { current?.terminate(); current = null }
    else if (current == null) action(lifetime.createNested().also { current = it })
  }
}
