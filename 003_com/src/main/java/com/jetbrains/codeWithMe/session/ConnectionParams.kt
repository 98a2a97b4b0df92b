/*
 * Holds connection settings as a serializable value; both URIs go through UriSerializer because
 * kotlinx.serialization has no built-in serializer for java.net.URI.
 */
package com.jetbrains.codeWithMe.session

import java.net.URI
import kotlinx.serialization.Serializable

/**
 * When decoding, name, both URIs, capabilities and participants must be present, while the
 * nullable properties fall back to null if missing.
 */
@Serializable
data class ConnectionParams(
    val name: String,
    val password: String? = null,
    @Serializable(UriSerializer::class) val serverUri: URI,
    @Serializable(UriSerializer::class) val relayUri: URI,
    val proxy: ProxySettings? = null,
    val capabilities: Set<Extension>,
    val sessionName: String? = null,
    val participants: List<PluginDescriptor>,
    val port: Int? = null,
    val options: BuildFlags? = null,
)
