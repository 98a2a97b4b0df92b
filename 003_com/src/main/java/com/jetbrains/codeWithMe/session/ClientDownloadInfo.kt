/*
 * Describes the downloads and metadata for one client build as a kotlinx-serialization data class.
 * Properties with default values may be left out of encoded input, while the rest, including
 * nullable clientId and jreId, have no default.
 */
package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/**
 * architecture and jreId stay in the constructor and the serialized form, but their ERROR-level
 * deprecation makes reading them from Kotlin a compile error.
 */
@Serializable
data class ClientDownloadInfo(
  val productCode: String,
  val buildNumber: String,
  val clientDownload: DownloadLink? = null,
  val jreDownload: DownloadLink? = null,
  val platform: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val architecture: String,
  val clientId: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreId: String?,
  val launcher: Launcher? = null,
  val additionalDownloads: MutableList<DownloadLink>,
  val serverDownload: DownloadLink? = null,
  val tool: SessionOptions? = null,
  val extensions: Set<Extension>,
  val checksum: String? = null,
  val signature: String? = null,
  val debugDownload: DownloadLink? = null,
)
