package com.intellij.ide.consent.ui;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** The consent that the panel asks for besides the agreement, as a check box; finishing records the choice. */
final class ConsentModel extends JPanel {
  private final Consent consent;
  private final JCheckBox box;

  ConsentModel(long key, Consent consent) {
    this.consent = consent;
    box = new JCheckBox(consent.getName(), consent.isAccepted());
    box.setOpaque(false);
    setOpaque(false);
    add(box);
  }

  static Consent findConsent(long key) {
    return ConsentService.getInstance(key).getConsent();
  }

  void finish(long key) {
    consent.setAccepted(box.isSelected());
  }
}
