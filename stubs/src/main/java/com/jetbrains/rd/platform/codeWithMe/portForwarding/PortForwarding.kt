// Stand-in for the IDE host: the platform's forwarded-port types (configurations, directions, results, data keys).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.actionSystem.DataKey
import java.util.UUID

enum class PortDirectionType { DIRECT, REVERSED }

/** How a port is forwarded: to every client, to one client either way, or exposed by URL. */
sealed class PortConfiguration {
  object Global : PortConfiguration()
  data class PerClient(val clientId: String, val direction: PortDirectionType) : PortConfiguration()
  object Exposed : PortConfiguration()
}

fun isGlobalForwardedPort(configuration: PortConfiguration) = configuration is PortConfiguration.Global
fun isPerClientDirectForwardedPort(configuration: PortConfiguration) =
  configuration is PortConfiguration.PerClient && configuration.direction == PortDirectionType.DIRECT
fun isPerClientReversedForwardedPort(configuration: PortConfiguration) =
  configuration is PortConfiguration.PerClient && configuration.direction == PortDirectionType.REVERSED
fun isExposedPort(configuration: PortConfiguration) = configuration is PortConfiguration.Exposed

open class ForwardedPort(val name: String?, val targetPortNumber: Int, val counterpartPortNumber: Int?, val configuration: PortConfiguration) {
  override fun toString() = "ForwardedPort($name, $targetPortNumber -> $counterpartPortNumber, $configuration)"
}

sealed class PortForwardingResult {
  data class PortOutOfValidRange(val port: Int, val validRange: IntRange) : PortForwardingResult()
  data class PortAlreadyForwarded(val port: Int) : PortForwardingResult()
  data class CyclicForwardingError(val port: Int) : PortForwardingResult()
}

/** A port that the host noticed listening and suggests to forward. */
data class Suggestion(val id: UUID, val port: Int)

object PortForwardingDataKeys {
  @JvmField val SUGGESTION: DataKey<Suggestion> = DataKey.create("PortForwardingSuggestion")
}
