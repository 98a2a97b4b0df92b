// Stand-in for the IDE host: the protocol framework's viewable list (each entry lives in its own lifetime).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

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
