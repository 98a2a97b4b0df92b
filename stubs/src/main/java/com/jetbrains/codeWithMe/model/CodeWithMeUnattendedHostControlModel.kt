// Stand-in for the IDE host: the protocol model through which the client tells an unattended host its licensing facts.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property

class CodeWithMeUnattendedHostControlModel {
  val licensingFacadeJson = Property<String?>(null)
}

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class.java) { CodeWithMeUnattendedHostControlModel() }
