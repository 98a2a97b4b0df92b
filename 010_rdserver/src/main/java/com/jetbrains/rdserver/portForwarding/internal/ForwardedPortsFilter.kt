/*
 * Stateless extension filters over lists of ForwardedPort that pick out entries by how their
 * configuration classifies them (global or per-client direct on one side, per-client reversed on
 * the other), optionally narrowed to one target or counterpart port number. Public functions
 * either dispatch on PortDirectionType or join two private matchers, and all matching goes through
 * these private matchers. Each filter walks the receiver once, keeps input order and returns a
 * newly built list, empty when nothing matches.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
  private val logger: Logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  fun List<ForwardedPort>.filterPortsByDirection(
    direction: PortDirectionType
  ): List<ForwardedPort> {
    // Because this when is used as an expression with no else branch, a new PortDirectionType
    // entry will not compile until it is handled here and in the two dispatchers below.
    return when(direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  // Direct ports are the global ones and the per-client direct ones
  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    return buildList {
      for (port in this@filterDirectForwardedPorts) {
        // The two checks are joined in one condition, so a port that passes both is still added
        // once.
        val shouldBeTunnelledToClient =
          isGlobalForwardedPort(port.configuration) ||
          isPerClientDirectForwardedPort(port.configuration)

        if (!shouldBeTunnelledToClient) continue
        add(port)
      }
    }
  }

  /**
   * Only per-client reversed ports pass here; global ports are grouped only with the direct side.
   */
  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return buildList {
      for (port in this@filterReverseForwardedPorts) {
        val shouldBeTunnelledToClient =
          isPerClientReversedForwardedPort(port.configuration)
        if (!shouldBeTunnelledToClient) continue
        add(port)
      }
    }
  }

  /**
   * Same direction split as filterPortsByDirection, but a port must also have exactly the given
   * targetPortNumber.
   */
  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
    portDirectionType: PortDirectionType, targetPortNumber: Int
  ): List<ForwardedPort> {
    return when(portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    return when(portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  // Ports whose backend side is the given port number
  fun List<ForwardedPort>.filterBackendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    // The backend port sits in different fields per direction: a direct port's target and a
    // reversed port's counterpart. For example, a direct port with target 8080 and counterpart
    // 9000, plus a reversed port with target 9000 and counterpart 8080, both match 8080, with the
    // direct match listed first.
    return filterDirectPortsByTargetPortNumber(portNumber) + filterReversePortsByCounterpartPortNumber(
      portNumber
    )
  }

  // Ports whose frontend side is the given port number
  fun List<ForwardedPort>.filterFrontendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    // Mirror of filterBackendForwardedPorts: direct ports match on counterpart and reversed ports
    // match on target, so with the ports above, 9000 returns both.
    return filterDirectPortsByCounterpartPortNumber(portNumber) + filterReversePortsByTargetPortNumber(
      portNumber
    )
  }


  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> {
    return buildList {
      for (port in this@filterDirectPortsByTargetPortNumber) {
        // Ports are compared by exact Int equality, so a port number that no entry has yields an
        // empty list, not an error.
        val shouldBeTunnelledToClient =
          (isGlobalForwardedPort(port.configuration) ||
           isPerClientDirectForwardedPort(port.configuration)) &&
          port.targetPortNumber == targetPortNumber
        val isFound = shouldBeTunnelledToClient
        if (!isFound) continue
        add(port)
      }
    }
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> {
    return buildList {
      for (port in this@filterDirectPortsByCounterpartPortNumber) {
        val shouldBeTunnelledToClient =
          (isGlobalForwardedPort(port.configuration) ||
           isPerClientDirectForwardedPort(port.configuration)) &&
          port.counterpartPortNumber == counterpartPortNumber
        if (!shouldBeTunnelledToClient) continue
        add(port)
      }
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> {
    return buildList {
      for (port in this@filterReversePortsByTargetPortNumber) {
        // Global ports never match here even when their target number equals the one asked for.
        val shouldBeTunnelledToClient =
          isPerClientReversedForwardedPort(port.configuration) &&
          port.targetPortNumber == targetPortNumber
        if (!shouldBeTunnelledToClient) continue
        add(port)
      }
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> {
    return buildList {
      for (port in this@filterReversePortsByCounterpartPortNumber) {
        // Used by filterBackendForwardedPorts, where a reversed port's counterpart stands for the
        // backend side.
        val shouldBeTunnelledToClient =
          isPerClientReversedForwardedPort(port.configuration) &&
          port.counterpartPortNumber == counterpartPortNumber
        if (!shouldBeTunnelledToClient) continue
        add(port)
      }
    }
  }
}
