// Stand-in for the IDE host: protocol entities whose messages are pumped while a modality is on.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

class PermittedModalityProtocolEntities private constructor() {
  private val entities = ConcurrentHashMap<Any, ModalityState>()

  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
    entities[entity] = modality
    lifetime.onTermination { entities.remove(entity) }
  }

  fun getModality(entity: Any): ModalityState? = entities[entity]

  companion object {
    private val instance = PermittedModalityProtocolEntities()
    @JvmStatic fun getInstance() = instance
  }
}
