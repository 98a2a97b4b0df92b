// Stand-in for the IDE host: the protocol framework's signals and properties (they hold values and call their listeners).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

open class Signal<T> : ISignal<T> {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()

  override fun fire(value: T) = listeners.forEach { it(value) }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.onTerminationIfAlive { listeners.remove(handler) }) listeners.add(handler)
  }
}

fun ISignal<Unit>.fire() = fire(Unit)

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(newValue: T) { value = newValue }
}

open class Property<T>(initial: T) : IProperty<T> {
  override val change = Signal<T>()
  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      change.fire(newValue)
    }

  /**
   * Unlike rd's property, which returns without subscribing or calling anything when the lifetime
   * has already ended, this stub still calls handler with the current value for a terminated
   * lifetime.
   */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    change.advise(lifetime, handler)
    handler(value)
  }
}

/** A property that may hold no value yet; listeners are called once it gets one. */
open class OptProperty<T : Any>(initial: T? = null) : ISource<T> {
  val change = Signal<T>()
  var valueOrNull: T? = initial
    private set

  val hasValue: Boolean get() = valueOrNull != null

  fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    change.fire(newValue)
  }

  /**
   * Here too a terminated lifetime still gets the current value, if there is one, unlike rd's
   * optional property, which skips terminated lifetimes.
   */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    change.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }
}

fun <T : Any> OptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default

fun <T, R> IPropertyView<T>.map(f: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R get() = f(source.value)
    override val change: ISource<R> = object : ISource<R> {
      override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.change.advise(lifetime) { handler(f(it)) }
    }
    override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.advise(lifetime) { handler(f(it)) }
  }
}

/** Calls [handler] for each non-null value, with a lifetime that ends when the value changes. */
fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var current: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { value ->
    current?.terminate()
    current = null
    if (value != null) handler(lifetime.createNested().also { current = it }, value)
  }
}

/** Calls [handler] with the first value only. */
fun <T : Any> OptProperty<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { value -> once.terminate(); handler(value) }
}

