package com.intellij.ide.eventlog;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;

import org.junit.jupiter.api.Test;

/** The event log proxy loads (its empty table mended) and stops where it reads its start time and version (README). */
class EventLogProxyTest {
  @Test
  void recordingEventsStopsAtTheHiddenClockWhileTheProxyIsMade() {
    stopsAtHiddenMember(EventLogProxy::new);
  }
}
