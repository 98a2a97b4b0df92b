package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

@Serializable
data class DistributionInfo(
  /** JetBrains Client version or build number. */
  val clientBuild: String,
  /** JetBrains Runtime version or build number. */
  val jreBuild: String,

  @Deprecated(
    "Do not use, only compatibleClientUrl defines a unique ID for client",
    level = DeprecationLevel.ERROR
  )
  val clientUrl: String,
  val compatibleClientUrl: String?,
  val compatibleJreUrl: String?,

  val modules: Set<Extension>,
  val plugins: List<PluginDescriptor>? = null,
  val clientExtra: String? = null,
  val jreExtra: String? = null
)
