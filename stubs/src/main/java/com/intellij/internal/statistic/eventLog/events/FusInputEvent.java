// Stand-in for the IDE host: the input event (mouse, key, action) that caused a usage-statistics event.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.AWTEvent;

public final class FusInputEvent {
  private final AWTEvent event;

  public FusInputEvent(AWTEvent event) {
    this.event = event;
  }

  public static FusInputEvent from(AWTEvent event) {
    return event == null ? null : new FusInputEvent(event);
  }

  public AWTEvent getEvent() {
    return event;
  }
}
