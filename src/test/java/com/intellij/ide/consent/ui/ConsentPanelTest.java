package com.intellij.ide.consent.ui;

import com.intellij.ide.consent2.AccessLevel;
import com.intellij.ide.gdpr.Consent;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsentPanelTest {
  @Test
  void panelStopsAtItsUnsetBindingButItsOwnerStillFinishesItWithTheChoice() {
    Consent consent = new Consent("statistics", true);
    ConsentService.getInstance(0L).setConsent(consent);
    RemoteProxy owner = new RemoteProxy();
    AtomicInteger finished = new AtomicInteger();
    // the panel's binding (presenter) is set nowhere in the first commit: laying out its link box stops there
    assertThrows(NullPointerException.class, () -> new ConsentPanel(owner, finished::incrementAndGet, 7L, Agreement.FIXED, (byte)1, "Product"));
    owner.setState(AccessLevel.CANCELED);
    assertEquals(0, finished.get());
    consent.setAccepted(false);
    owner.setState(AccessLevel.ACCEPTED); // the box still shows the consent as given when the panel was made
    assertEquals(1, finished.get());
    assertTrue(consent.isAccepted());
  }

  @Test
  void withoutAnAgreementNoConsentIsAskedOrRecorded() {
    Consent consent = new Consent("statistics", false);
    ConsentService.getInstance(0L).setConsent(consent);
    RemoteProxy owner = new RemoteProxy();
    AtomicInteger finished = new AtomicInteger();
    assertThrows(NullPointerException.class, () -> new ConsentPanel(owner, finished::incrementAndGet, 7L, Agreement.NONE, (byte)1, "Product"));
    consent.setAccepted(true);
    owner.setState(AccessLevel.ACCEPTED);
    assertEquals(1, finished.get());
    assertTrue(consent.isAccepted());
    ConsentService.getInstance(0L).setConsent(null);
  }
}
