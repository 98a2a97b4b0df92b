/*
 * Each test builds one card screen of the join and settings flow from mostly null arguments and
 * expects a RuntimeException. Most screens fail while they are constructed. The settings page is
 * the exception: it constructs, and only building its content fails, so the two steps are checked
 * separately.
 */
package com.intellij.ide.cards;

import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.remote.proxy.JoinRequest;
import com.intellij.openapi.util.Disposer;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class CardScreensStopTest {
  @Test
  void theLicenceListStopsAtItsHiddenContextLookup() {
    assertThrows(RuntimeException.class, () -> new LicenseListPanel(1L, null, null, null));
  }

  @Test
  void theConnectionInfoStopsAtItsHiddenPaddingLookup() {
    assertThrows(RuntimeException.class, () -> new ConnectionInfoPanel(ComponentContext.SESSION, null, null, 1L));
  }

  @Test
  void theSettingsPageOpensAndStopsBuildingItsContentAtAHiddenLookup() {
    // Construction must succeed here, because only the content-building call is inside
    // assertThrows.
    CodeWithMeSettingsPanel page = new CodeWithMeSettingsPanel(1L, null);
    assertThrows(RuntimeException.class, () -> page.createContentPanel(1L));
  }

  @Test
  void theJoinWizardStopsBuildingItsStepsAtAHiddenLookup() {
    // Every method of this proxy returns null, so a call with a primitive return type would throw
    // NullPointerException when its result is unboxed.
    JoinRequest request = (JoinRequest)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{JoinRequest.class},
                                                              (proxy, method, args) -> null);
    assertThrows(RuntimeException.class,
                 () -> new JoinSessionPanel(ComponentContext.SESSION, 1L, request, Disposer.newDisposable()));
  }

  @Test
  void theWizardStepStopsAtItsHiddenContextLookup() {
    assertThrows(RuntimeException.class, () -> new WizardStepPanel(null, null, 1L));
  }
}
