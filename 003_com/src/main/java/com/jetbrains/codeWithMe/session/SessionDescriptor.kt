/*
 * Holds one session's description as an immutable serializable record, where two names, a
 * SessionKind and two BuildFlags are required and every other field has a default.
 */
package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, fields with defaults may be absent from input and then take null or
 * false; input that lacks any field without a default fails to decode.
 */
@Serializable
data class SessionDescriptor(
  val name: String,
  val nameAlt: String,
  val subtitle: SessionKind,
  val subtitleAlt: String? = null,
  val aliasAlt: String? = null,
  val sourceAlt: BuildFlags,
  val targetAlt: BuildFlags,
  val isActiveAlt: Boolean = false,
  val entriesAlt: List<BuildFlags>? = null,
  val fallbackAlt: BuildFlags? = null,
  val optionsAlt: SessionOptions? = null,
  val tagsAlt: Set<Extension>? = null,
  val flagAlt: Boolean? = null,
  val commentAlt: String? = null,
  val attributesAlt: Map<String, String>? = null,
  val noteAlt: String? = null,
  val extraAlt: Boolean? = null,
)
