/*
 * Builds a ConsentDialog with a null first argument and a controller whose current item is
 * SessionInfo.PLACEHOLDER and whose state is null, then checks it with stopsAtHiddenMember.
 */
package com.intellij.ide.onboarding.consent;

import com.intellij.ide.consent.PluginListCellRendererTest;
import com.intellij.ide.consent.SessionInfo;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;

class ConsentDialogTest {
  @Test
  void dialogStopsWhileItBindsItsStepThroughAHiddenMember() {
    stopsAtHiddenMember(() -> new ConsentDialog(null, PluginListCellRendererTest.controller(SessionInfo.PLACEHOLDER, new ArrayList<>(), null), 7L));
  }
}
