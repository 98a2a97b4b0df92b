// Stand-in for the IDE host: the engine that gathers changes for the client into patches, one accumulating session at a time.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdPatch

interface PatchEngine {
  val hasActivePatch: Boolean
}

class RdPatchEngine : PatchEngine {
  class AccumulatingSession(val source: String) {
    val changeScope = ChangeScope()

    fun buildPatchAndClear(): RdPatch = RdPatch(changeScope.changes.toList()).also { changeScope.changes.clear() }
  }

  inner class ChangeAccumulatingSessionToken(val session: AccumulatingSession) : AutoCloseable {
    override fun close() {
      active = null
    }
  }

  @Volatile private var active: AccumulatingSession? = null

  override val hasActivePatch: Boolean get() = active != null

  /** The scope that changes go to now, if a session is open. */
  val activeScope: ChangeScope? get() = active?.changeScope

  fun softAssertThereIsNoActivePatch(reason: String) {
    if (hasActivePatch) Logger.getInstance(RdPatchEngine::class.java).error("a patch is active already: $reason")
  }

  fun closeCurrentSession(reason: String) {
    active = null
  }

  fun openAccumulatingSession(nested: Boolean, source: String): AutoCloseable {
    val session = AccumulatingSession(source)
    active = session
    return ChangeAccumulatingSessionToken(session)
  }
}
