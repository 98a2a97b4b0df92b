// Stand-in for the IDE host: the clock of the changes a client has made.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.util.CompressedVectorClock

class ClientClock(private val counts: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(counts)
}

fun getClientClock(db: DB): ClientClock? = db.clientClock
