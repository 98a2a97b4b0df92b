/*
 * Expects an EndUserAgreementUpdater built for "RD" and "privacy" to fail with a
 * NumberFormatException.
 */
package com.intellij.ide.agreement;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class EndUserAgreementUpdaterTest {
  @Test
  void updaterStopsAtItsHiddenBuildDatePattern() {
    assertThrows(NumberFormatException.class, () -> new EndUserAgreementUpdater("RD", "privacy"));
  }
}
