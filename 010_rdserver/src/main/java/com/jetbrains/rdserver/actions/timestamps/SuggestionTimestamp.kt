/*
 * Supplies a port-forwarding suggestion for an action: the timestamp keeps the suggestion's UUID
 * both in its model and in a field, and getData looks that UUID up in the sessions map shared
 * through PortForwardingSessionUtils.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.jetbrains.codeWithMe.model.SuggestionTimestampModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils

import java.util.UUID

class SuggestionTimestamp(private val suggestionId: UUID) :
  ActionTimestamp<SuggestionTimestampModel>(NAME, SuggestionTimestampModel(suggestionId)) {
  companion object {
    val NAME = ActionTimestampKey<SuggestionTimestamp, SuggestionTimestampModel>(PortForwardingDataKeys.SUGGESTION.name)
  }

  override fun getData(): Suggestion? {
    // Null when the map has no entry for this id.
    return PortForwardingSessionUtils.sessionsMap[suggestionId]
  }
}
