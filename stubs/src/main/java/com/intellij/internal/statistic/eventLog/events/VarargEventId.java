// Stand-in for the IDE host: a usage-statistics event id with any fields; logging writes the event to the IDE log.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.openapi.diagnostic.Logger;

import java.util.List;

public class VarargEventId {
  private static final Logger LOG = Logger.getInstance(VarargEventId.class);
  private final String eventId;

  public VarargEventId(String eventId) {
    this.eventId = eventId;
  }

  public void log(List<?> data) {
    LOG.info("event " + eventId + " " + data);
  }
}
