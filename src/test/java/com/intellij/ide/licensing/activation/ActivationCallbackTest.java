/*
 * Runs an ActivationCallback against the running application and expects a RuntimeException, with
 * the licence Ref left unset.
 */
package com.intellij.ide.licensing.activation;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Ref;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ActivationCallbackTest {
  @Test
  void activationStopsAtTheHiddenMemberLookupWithoutALicence() {
    // The Ref is kept so the test can confirm, after the failure, that no licence was stored.
    Ref<BuildInfo> licence = new Ref<>();
    ActivationCallback callback = new ActivationCallback(new Activator(null, new AppEnvironment()), new Ref<>(), false, "", licence);
    assertThrows(RuntimeException.class, () -> callback.accept(ApplicationManager.getApplication()));
    assertNull(licence.get());
  }
}
