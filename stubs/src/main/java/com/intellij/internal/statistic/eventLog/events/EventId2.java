// Stand-in for the IDE host: a usage event with two values; logging records them in the JDK log.
package com.intellij.internal.statistic.eventLog.events;

import java.util.logging.Logger;

public class EventId2<T1, T2> {
  private final String eventId;

  public EventId2(String eventId) {
    this.eventId = eventId;
  }

  public void log(T1 first, T2 second) {
    Logger.getLogger(EventId2.class.getName()).info(eventId + " " + first + " " + second);
  }
}
