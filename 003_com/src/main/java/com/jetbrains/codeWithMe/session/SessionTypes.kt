/*
 * Serializable session data for kotlinx.serialization. Fields with defaults may be missing from
 * the input, and UriSerializer writes a URI as its string.
 */
package com.jetbrains.codeWithMe.session

import java.net.URI
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A file to download and the checksum it must have. */
@Serializable
data class DownloadLink(val url: String, val checksum: String? = null)

/** How the downloaded client is started. */
@Serializable
data class Launcher(val path: String, val arguments: List<String> = emptyList())

/**
 * Decodes as writable with no values when both fields are missing.
 */
@Serializable
data class SessionOptions(val readOnly: Boolean = false, val values: Map<String, String> = emptyMap())

/** A named capability or module. */
@Serializable
data class Extension(val name: String, val version: String? = null)

/**
 * A set, so repeated flags in the input collapse into one.
 */
@Serializable
data class BuildFlags(val build: String, val flags: Set<String> = emptySet())

@Serializable
data class PluginDescriptor(val id: String, val version: String)

/**
 * The port is taken as given; no range is checked.
 */
@Serializable
data class ProxySettings(val host: String, val port: Int)

/**
 * Written by constant name, so renaming a constant breaks reading stored data.
 */
@Serializable
enum class SessionKind { CodeWithMe, RemoteDevelopment }

/** Writes a [URI] as its string form. */
object UriSerializer : KSerializer<URI> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.net.URI", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: URI) = encoder.encodeString(value.toString())

  /**
   * A malformed string, such as one containing a space, throws URISyntaxException.
   */
  override fun deserialize(decoder: Decoder): URI = URI(decoder.decodeString())
}
