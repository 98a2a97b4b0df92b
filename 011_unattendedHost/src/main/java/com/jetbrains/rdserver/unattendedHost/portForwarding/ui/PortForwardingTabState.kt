/*
 * Holds the reactive state of a port forwarding tab: three lists of ports, one per kind, plus a
 * combined list rebuilt from them. Ports are added or removed by runtime type, which picks the
 * list that holds them. Any change to one of the three lists rebuilds the combined list through a
 * subscription made at construction. Index-based removal uses the same reverse, direct, exposed
 * order as the combined list.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),

  val selectedPort: Property<ForwardedPortUiData?> = Property(null),
  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),

  val isRemote: Property<Boolean> = Property(false),
  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
  var hasNoInputErrors: Property<Boolean> = Property(true)
) {
  /**
   * This order sets the combined list's order and how removeForwardedPortAt maps indexes, so it
   * must match updateAllForwardedPortsList.
   */
  val allListsForForwardedPorts: List<ViewableList<ForwardedPortUiData>> = listOf(
    reverseForwardPorts, directForwardPorts, exposedPorts
  )

  init {
    // The subscriptions use an eternal lifetime, so every later add or remove on these lists
    // rebuilds allForwardedPorts in full.
    allListsForForwardedPorts.forEach { list ->
      list.advise(Lifetime.Eternal) { event ->
        updateAllForwardedPortsList()
      }
    }
  }

  // The index is taken over the concatenation of reverse, direct and exposed ports.
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    // With sizes 2, 3 and 1, index 4 skips reverse (4 becomes 2) and removes direct[2].
    var remainingIndex = index
    for (list in allListsForForwardedPorts) {
      if (remainingIndex < list.size) {
        return list.removeAt(remainingIndex)
      }
      remainingIndex -= list.size
    }

    // Reached when the index is at or past the total size of all three lists.
    return null
  }

  fun addForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    portsData.forEach { addForwardedPort(it) }
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).remove(portData)
  }

  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
    // Any other subtype fails with IllegalStateException instead of being silently dropped.
    return when (portUiData) {
      is ForwardedReversePortUiData -> reverseForwardPorts
      is ForwardedExposedPortUiData -> exposedPorts
      is ForwardedDirectPortUiData -> directForwardPorts
      else -> error("Invalid port type for: ${portUiData::class.java.simpleName}")
    }
  }

  private fun updateAllForwardedPortsList() {
    // Rebuilding from scratch, rather than mirroring single events, keeps the combined order in
    // step with the per-kind lists.
    allForwardedPorts.clear()
    allForwardedPorts.addAll(reverseForwardPorts)
    allForwardedPorts.addAll(directForwardPorts)
    allForwardedPorts.addAll(exposedPorts)
  }
}
