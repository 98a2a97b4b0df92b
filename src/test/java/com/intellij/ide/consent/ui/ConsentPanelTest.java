/*
 * Tests ConsentPanel through a RemoteProxy owner, with a Consent stored in the ConsentService for
 * key 0L. Setting the owner's AccessLevel decides the outcome: the finish callback is counted and
 * the stored consent is read back. The tests that store a consent put it in before the panel is
 * made and reset it to null at the end.
 */
package com.intellij.ide.consent.ui;

import com.intellij.ide.consent2.AccessLevel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsentPanelTest {
  private static RemoteProxy owner() {
    // The Binding gets a fresh empty list from List::of each time it asks, and it ignores entries.
    return new RemoteProxy(new Binding(List::of, entry -> {}));
  }

  @Test
  void panelIsMadeWithItsOwnersBindingAndItsOwnerFinishesItWithTheChoice() {
    Consent consent = new Consent("statistics", true);
    ConsentService.getInstance(0L).setConsent(consent);
    RemoteProxy owner = owner();
    AtomicInteger finished = new AtomicInteger();
    new ConsentPanel(owner, finished::incrementAndGet, 7L, Agreement.FIXED, (byte)1, "Product");
    // CANCELED is expected not to call the finish callback.
    owner.setState(AccessLevel.CANCELED);
    assertEquals(0, finished.get());
    // The stored consent is changed after the panel is made, to show that accepting writes back
    // the panel's own value and not the service's current one.
    consent.setAccepted(false);
    owner.setState(AccessLevel.ACCEPTED); // the box still shows the consent as given when the panel was made
    assertEquals(1, finished.get());
    assertTrue(consent.isAccepted());
    // Reset so that a later test does not see this consent.
    ConsentService.getInstance(0L).setConsent(null);
  }

  @Test
  void withoutAnAgreementNoConsentIsAskedOrRecorded() {
    Consent consent = new Consent("statistics", false);
    ConsentService.getInstance(0L).setConsent(consent);
    RemoteProxy owner = owner();
    AtomicInteger finished = new AtomicInteger();
    // With Agreement.NONE the panel is expected to leave the consent alone: the value true set
    // next survives ACCEPTED, while finish is still called once.
    new ConsentPanel(owner, finished::incrementAndGet, 7L, Agreement.NONE, (byte)1, "Product");
    consent.setAccepted(true);
    owner.setState(AccessLevel.ACCEPTED);
    assertEquals(1, finished.get());
    assertTrue(consent.isAccepted());
    ConsentService.getInstance(0L).setConsent(null);
  }

  @Test
  void theShownSessionPrintsTheAgreementAndTakesTheTypedCode() {
    Binding binding = new Binding(List::of, entry -> {});
    ConsentPanel panel = new ConsentPanel(new RemoteProxy(binding), () -> {}, 7L, Agreement.NONE, (byte)1, "Product");
    AtomicInteger prints = new AtomicInteger();
    List<String> codes = new ArrayList<>();
    // Widgets are found by type: the first ActionLink is used as the print link, the first text
    // field as the code field, and the first button inside that field's parent as accept.
    JButton print = all(panel, ActionLink.class).get(0);
    JBTextField field = all(panel, JBTextField.class).get(0);
    JButton accept = all(field.getParent(), JButton.class).get(0);
    field.setText("early");
    accept.doClick(); // no session yet: nothing is submitted
    // The session is attached only now, after the early click, so any code submitted before this
    // would show up in codes.
    binding.setView(new RemoteSession(prints::incrementAndGet, codes::add));
    // The count is read right before the actions, so the expected +1 comes only from the accepted
    // code.
    int refreshes = ConsentService.getInstance(0L).getRefreshes();
    print.doClick();
    // The surrounding spaces are expected to be trimmed before submission, giving "code-1".
    field.setText(" code-1 ");
    accept.doClick();
    assertEquals(1, prints.get());
    assertEquals(List.of("code-1"), codes);
    assertEquals(refreshes + 1, ConsentService.getInstance(0L).getRefreshes());
  }

  /**
   * Recursive depth-first search that returns every descendant of the given type, in tree order.
   */
  private static <T extends Component> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : root.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container) found.addAll(all((Container)child, type));
    }
    return found;
  }
}
