/*
 * Logs clicks on the consent panel's sign-in groups through one shared collector and a vararg
 * event named consent.clicked.
 */
package com.intellij.ide.consent.ui;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

import java.util.Arrays;

/** Usage statistics of the consent panel: which sign-in group was clicked. */
final class ConsentUsageCollector {
  static final VarargEventId CLICKED_EVENT = new VarargEventId("consent.clicked");
  static final EventField<String> ID_FIELD = new EventField<>("id");
  private static final ConsentUsageCollector INSTANCE = new ConsentUsageCollector();

  static ConsentUsageCollector getInstance(long key) {
    return INSTANCE;
  }

  void logEvent(VarargEventId event, EventField<String> field, long key, String value, FusInputEvent input) {
    // Each event carries the field's name and the value joined as one string, followed by the
    // input event; field id with value x gives "id=x".
    event.log(Arrays.asList(field.getName() + "=" + value, input));
  }
}
