// Stand-in for the IDE host: the modalities under which the client pumps protocol messages.
package com.jetbrains.rdclient.protocol

interface IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    private val instance = object : IPermittedModalities {
      // one protocol queue here: every modality pumps it
      override fun allowPumpProtocolUnderCurrentModality() {}
    }

    fun getInstance(): IPermittedModalities = instance
  }
}
