// Stand-in for the IDE host: a vector clock (replica to count) in its wire form.
package fleet.util

import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)

/** Present in a coroutine's context when its calls carry no causality data. */
object WithoutCausalityContextElement : CoroutineContext.Element, CoroutineContext.Key<WithoutCausalityContextElement> {
  override val key: CoroutineContext.Key<*> get() = this
}
