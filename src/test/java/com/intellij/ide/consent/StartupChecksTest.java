package com.intellij.ide.consent;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;

import org.junit.jupiter.api.Test;

/** The consent start-up checks load their (empty) table, then read their model through a hidden member (README). */
class StartupChecksTest {
  @Test
  void startupChecksStopAtTheHiddenModelWhileLoading() {
    stopsAtHiddenMember(() -> StartupChecks.isStartupComplete(7L));
  }
}
