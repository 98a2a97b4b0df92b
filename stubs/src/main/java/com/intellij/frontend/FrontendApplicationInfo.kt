// Stand-in for the IDE host: what kind of frontend this application is, kept in the application's user data.
package com.intellij.frontend

import com.intellij.openapi.util.Key

sealed class FrontendType {
  object Monolith : FrontendType()
  data class RemoteDev(val isReadOnly: Boolean) : FrontendType()
}

object FrontendApplicationInfo {
  private val frontendTypeKey = Key.create<FrontendType>("frontend type")

  @JvmStatic fun getFrontendTypeDataKey(): Key<FrontendType> = frontendTypeKey
}
