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
