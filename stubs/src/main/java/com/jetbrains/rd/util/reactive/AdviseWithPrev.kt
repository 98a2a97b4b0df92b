// Stand-in for the IDE host: listening to a property with its previous value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> IPropertyView<T>.adviseWithPrev(lifetime: Lifetime, handler: (Maybe<T>, T) -> Unit) {
  var previous: Maybe<T> = Maybe.None
  change.advise(lifetime) { value ->
    handler(previous, value)
    previous = Maybe.Just(value)
  }
}

/** Listens to the values that are not null. */
fun <T : Any> ISource<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) = advise(lifetime) { if (it != null) handler(it) }

/** Keeps [target] set to the converted values of this source. */
fun <T, R> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<R>, converter: (T) -> R) = advise(lifetime) { target.value = converter(it) }
