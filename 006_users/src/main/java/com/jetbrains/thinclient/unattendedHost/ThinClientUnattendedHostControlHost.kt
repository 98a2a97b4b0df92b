package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The thin client's link to an unattended host: the control session, while there is one. */
class ThinClientUnattendedHostControlHost {
  val session = Property<UnattendedHostControlSession?>(null)

  companion object {
    @JvmStatic
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}

class UnattendedHostControlSession(val model: UnattendedHostControlModel?)

class UnattendedHostControlModel {
  val session = Property<UnattendedHostSession?>(null)
}

/** A session on the unattended host, which can remove a user. */
class UnattendedHostSession {
  val kick = Signal<RdUserId>()
}
