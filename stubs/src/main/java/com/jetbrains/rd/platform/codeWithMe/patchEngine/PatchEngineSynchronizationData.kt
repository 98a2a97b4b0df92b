// Stand-in for the IDE host: the last request the frontend queued, sent along for the backend's patch engine.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long)
