package com.intellij.ide.cards;

import com.intellij.ide.consent.ComponentContext;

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
    CodeWithMeSettingsPanel page = new CodeWithMeSettingsPanel(1L, null);
    assertThrows(RuntimeException.class, () -> page.createContentPanel(1L));
  }

  @Test
  void theWizardStepStopsAtItsHiddenContextLookup() {
    assertThrows(RuntimeException.class, () -> new WizardStepPanel(null, null, 1L));
  }
}
