package com.intellij.ide.h.X;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.ide.h.Y;
import com.intellij.ide.h.g.i;
import org.junit.jupiter.api.Test;

class LicenceChecksTest {
  // The licence consent panel loads with its table empty and builds until its first hidden field.
  @Test
  void consentPanelRunsToItsFirstHiddenMember() {
    o controller = new o() { };
    assertEquals(E.class.getName() + ".<init>",
        stopsAt(assertThrows(RuntimeException.class, () -> new E(controller, new Y(), 7L))));
  }

  // The licence check service (what remote.proxy.R holds) loads with its table empty and stops at its first hidden member.
  @Test
  void checkServiceRunsToItsFirstHiddenMember() {
    o source = new o() { };
    assertEquals(HF.class.getName() + ".<init>",
        stopsAt(assertThrows(RuntimeException.class, () -> new HF(new i() { }, 7L, (byte) 1, source, new Y()))));
  }

  @Test
  void checkServiceRefusesAMissingStateHolderOrSource() {
    assertThrows(IllegalArgumentException.class, () -> new HF(null, 7L, (byte) 1, new o() { }, new Y()));
    assertThrows(IllegalArgumentException.class, () -> new HF(new i() { }, 7L, (byte) 1, null, new Y()));
  }
}
