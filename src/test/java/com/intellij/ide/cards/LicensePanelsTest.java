package com.intellij.ide.cards;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class LicensePanelsTest {
  @Test
  void theLicenceListStopsAtItsHiddenContextLookup() {
    assertThrows(RuntimeException.class, () -> new LicenseListPanel(1L, null, null, null));
  }

  @Test
  void theWizardStepStopsAtItsHiddenContextLookup() {
    assertThrows(RuntimeException.class, () -> new WizardStepPanel(null, null, 1L));
  }
}
