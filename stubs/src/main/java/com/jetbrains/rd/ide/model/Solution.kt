// Stand-in for the IDE host: the protocol's solution (the open project) that a client session works on.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class Solution(val name: String) {
  /** Whether the solution's messages go through the client's project session yet. */
  val isProjectSession = Property(false)
}
