// Stand-in for the IDE host: fleet's kernel, reduced to the database clock that causality waits on.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.rebase.ClientClock
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** A database snapshot with the clock of the changes it has seen. */
class DB(val clientClock: ClientClock?)

fun db(): DB = DbContext.current().impl as DB

/** The clock of the changes this side has applied, and how long a wait for another clock may take. */
object KernelClock {
  val applied = MutableStateFlow<Map<String, Long>>(emptyMap())
  var waitTimeout: Duration = 30.seconds
}

class TimedOutWaitingForClockException(clock: CompressedVectorClock) : RuntimeException("timed out waiting for $clock")

/** Waits until this side has applied every change the clock counts. */
suspend fun CompressedVectorClock.await() {
  val reached = withTimeoutOrNull(KernelClock.waitTimeout) {
    KernelClock.applied.first { applied -> clock.all { (replica, count) -> (applied[replica] ?: 0) >= count } }
  }
  if (reached == null) throw TimedOutWaitingForClockException(this)
}

class Transactor : CoroutineContext.Element {
  override val key: CoroutineContext.Key<*> get() = Transactor

  companion object : CoroutineContext.Key<Transactor>
}
