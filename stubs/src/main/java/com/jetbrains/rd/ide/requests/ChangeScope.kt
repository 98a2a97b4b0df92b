// Stand-in for the IDE host: the scope that collects the changes of a request to send them to the client.
package com.jetbrains.rd.ide.requests

class ChangeScope {
  val changes = ArrayList<Any>()

  fun pushChange(change: Any) { changes.add(change) }
}
